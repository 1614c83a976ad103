/*
 * Main menu screen that passes the base class four target classes (test-type menu, other apps,
 * settings and ad-free banner), with null as the last argument.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import app.ui.MainMenuActivity;

import android.os.Bundle;

import app.util.LayoutFactory;

public class PrincipalActivity extends MainMenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setupScreen(savedInstanceState,LayoutFactory.create(),EligeTipoTestActivity.class,OtrasAppsActivity.class,ConfiguracionActivity.class, VersionSinPublicidadBannerActivity.class,null);

    }
}
