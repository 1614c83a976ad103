package com.base.testEducaAprende.testPrimaria.activity;

import app.ui.ExamListActivity;

import android.os.Bundle;

import app.util.LayoutFactory;
import app.util.MapFactory;

public class EligeTemaSimularExamenActivity extends ExamListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the timed exam and the interstitial screen as the two target classes, plus a
        // fresh map.
        super.initExam(savedInstanceState, LayoutFactory.create(),SimularExamenListadoActivity.class,CargarInterstitialActivity.class, MapFactory.create());
    }
}
