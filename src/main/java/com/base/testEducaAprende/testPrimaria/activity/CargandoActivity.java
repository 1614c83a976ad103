/*
 * Startup screen: on create it hands the base class a host wrapping this activity, a new layout,
 * PrincipalActivity as its target class and a default countdown listener.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import app.ui.AnalyticsActivity;

import android.os.Bundle;

import app.listener.DefaultCountdownListener;

import app.util.ActivityHost;
import app.util.LayoutFactory;

public class CargandoActivity extends AnalyticsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.initActivity(savedInstanceState,new ActivityHost(this),LayoutFactory.create(),PrincipalActivity.class, new DefaultCountdownListener());
    }
}
