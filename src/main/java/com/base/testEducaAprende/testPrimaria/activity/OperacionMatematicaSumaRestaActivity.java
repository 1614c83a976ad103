/*
 * Sign puzzle screen: the base class gets a new layout, list and map, a null fourth argument and a
 * QuizController bound to this activity with its own layout.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import android.os.Bundle;

import app.game.SignPuzzleActivity;

import app.quiz.QuizController;

import app.util.LayoutFactory;
import app.util.ListFactory;
import app.util.MapFactory;

public class OperacionMatematicaSumaRestaActivity extends SignPuzzleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState,LayoutFactory.create(), ListFactory.create(),null,new QuizController(this,LayoutFactory.create()),MapFactory.create());
    }

}
