/*
 * Topic chooser screen that passes the saved state, a new layout object and a new map to the base
 * class's initialize step.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import android.os.Bundle;

import app.quiz2.SectionActivity;

import app.util.LayoutFactory;
import app.util.MapFactory;

public class EligeTemaHorizontalConMenuLateralActivity extends SectionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initialize(savedInstanceState, LayoutFactory.create(), MapFactory.create());
    }
}
