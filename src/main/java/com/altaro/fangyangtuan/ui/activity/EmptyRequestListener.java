package com.altaro.fangyangtuan.ui.activity;

class EmptyRequestListener implements com.a.a.r.a_2 {

    final NewSheepGuideActivity activity;

    EmptyRequestListener(NewSheepGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored: no toast, and the loading state is left as is.
     */
    @Override
    public void a(com.a.a.w error) {
    }
}
