package com.base.testEducaAprende.testPrimaria.activity;

import app.ui.ExamListActivity;

import android.os.Bundle;

import app.runner.ExamRunnerActivity;

import app.util.LayoutFactory;
import app.util.MapFactory;

public class EligeTemaSimularExamenActivity extends ExamListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passes the exam runner and the interstitial screen as the two target classes, plus a
        // fresh map.
        super.initExam(savedInstanceState, LayoutFactory.create(),ExamRunnerActivity.class,CargarInterstitialActivity.class, MapFactory.create());
    }
}
