/*
 * Fill-in-word game screen: the base class gets a new layout, list and map, a null fourth argument
 * and a QuizController bound to this activity.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import android.os.Bundle;

import app.game.WordPuzzleActivity2;

import app.quiz.QuizController;

import app.util.LayoutFactory;
import app.util.ListFactory;
import app.util.MapFactory;

public class RellenarPalabraActivity extends WordPuzzleActivity2 {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreateGame(savedInstanceState,LayoutFactory.create(), ListFactory.create(),null,new QuizController(this,LayoutFactory.create()), MapFactory.create());
  }
}
