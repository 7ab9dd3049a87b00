/*
 * Marker interface with no methods, used as the element type ChangeNotifier accepts.
 */
package com.altaro.fangyangtuan.views.choosepic;

public interface SelectionListener {
}
