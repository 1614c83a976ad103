/*
 * App list screen whose create step just passes the saved state and a new layout object to the
 * base class.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import android.os.Bundle;

import app.quiz2.AppListActivity;

import app.util.LayoutFactory;

public class OtrasAppsActivity extends AppListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initBase(savedInstanceState, LayoutFactory.create());
    }
}
