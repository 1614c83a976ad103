/*
 * Exam screen that passes the saved state, a new layout object and a new map to the base class's
 * setUpExam step.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import android.os.Bundle;

import exam.ExamActivity;

import app.util.LayoutFactory;
import app.util.MapFactory;

public class SimularExamenListadoActivity extends ExamActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setUpExam(savedInstanceState, LayoutFactory.create(),MapFactory.create());
    }
}
