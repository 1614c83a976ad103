/*
 * Redirect screen whose create step just passes the saved state and a new layout object to the
 * base class.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import app.ui.RedirectActivity;

import android.os.Bundle;

import app.util.LayoutFactory;

public class CargarInterstitialActivity extends RedirectActivity{

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreateScreen(savedInstanceState,LayoutFactory.create());
    }
}
