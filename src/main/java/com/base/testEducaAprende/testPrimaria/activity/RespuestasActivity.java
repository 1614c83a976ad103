/*
 * Results list screen whose create step just passes the saved state and a new layout object to the
 * base class.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import app.ui.ResultsListActivity;

import android.os.Bundle;

import app.util.LayoutFactory;

public class RespuestasActivity extends ResultsListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initBase(savedInstanceState, LayoutFactory.create());
    }
}
