package com.altaro.fangyangtuan.deprecatedUi;

class RevelationNoopErrorListener implements com.a.a.r.a_2 {
    final RevelationActivity activity;

    RevelationNoopErrorListener(RevelationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.w volleyError) {
    }
}
