/*
 * Banner screen whose create step just passes the saved state and a new layout object to the base
 * class.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import app.ui.BannerActivity;

import android.os.Bundle;

import app.util.LayoutFactory;

public class VersionSinPublicidadBannerActivity extends BannerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateScreen(savedInstanceState, LayoutFactory.create());
    }
}
