package com.ct108.sdk.duokusingle;

import android.os.Bundle;

/**
 * Chosen by OnPayOrder for landscape contexts; it behaves exactly like PayActivity.
 */
public class PayActivityH extends PayActivity {
    @Override // com.ct108.sdk.duokusingle.PayActivity, android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
