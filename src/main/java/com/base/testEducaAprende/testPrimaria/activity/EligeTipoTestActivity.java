/*
 * Menu screen that sizes seven button layouts from the screen width once in onCreate and refreshes
 * an ad banner on every start. The four corner layouts share one size, the center one is 15%
 * larger and the two small ones take the leftover width. The four subject handlers open the topic
 * chooser, each passing its own section id. The remaining two handlers open the exam chooser or
 * the ad-removal screen.
 */
package com.base.testEducaAprende.testPrimaria.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import app.quiz2.ScreenActivity;

import app.strings.StringIds;

import app.res.StringRes;

import app.ui3.AdBannerController;

import app.util.LayoutFactory;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Menu of test types, with four equal buttons, a 15% larger center button and two small ones, all
 * sized from getScreenWidth().
 */
public class EligeTipoTestActivity extends ScreenActivity {
    /**
     * Set once in onCreate: the first pair sizes the four corner layouts and, scaled by 1.15, the
     * center one; the second pair sizes the two small layouts.
     */
    public int primerAncho,primerAlto,segundoAncho,segundoAlto;
    /**
     * Created in onCreate and used in onStart, which relies on Android always calling onCreate
     * before onStart.
     */
    private AdBannerController adBanner;
    private LinearLayout topLeftLayout;
    private LinearLayout topRightLayout;
    private LinearLayout bottomLeftLayout;
    private LinearLayout bottomRightLayout;
    private LinearLayout centerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class gets its setup call before the content view and sizes are set here.
        super.onCreateScreen(savedInstanceState,LayoutFactory.create());
        // The findViewById lookups below search this content view, so they must come after it or
        // they return null.
        setContentView(R.layout.elige_tipo_test);
        topLeftLayout=findViewById(R.id.topLeftLayout);
        topRightLayout=findViewById(R.id.topRightLayout);
        bottomLeftLayout=findViewById(R.id.bottomLeftLayout);
        bottomRightLayout =findViewById(R.id.bottomRightLayout);
        centerLayout=findViewById(R.id.centerLayout);
        adBanner=new AdBannerController(this, this);

        // Main buttons take 43% of getScreenWidth() with a 5:1 ratio; the remainder is split for the smaller ones
        primerAncho=getScreenWidth() /100*43;
        // Dividing by 100 before multiplying drops the remainder: a width of 1080 gives 10*43 = 430
        // wide, 86 high.
        primerAlto= (int) (primerAncho /5.0f);
        // Whatever the two main widths and a 30 margin leave: 1080 - 860 - 30 = 190 wide, 38 high.
        // Stays positive only while getScreenWidth() is large enough.
        segundoAncho=getScreenWidth()-primerAncho *2-30;
        // Integer division, unlike the float division used for primerAlto; both results are
        // truncated toward zero.
        segundoAlto=segundoAncho /5;

        // Each apply method casts the view's existing params to LinearLayout.LayoutParams, so
        // every sized view must have a LinearLayout parent, or the cast throws ClassCastException.
        applyFirstSize(topLeftLayout);
        applyFirstSize(topRightLayout);
        applyFirstSize(bottomLeftLayout);
        applyFirstSize(bottomRightLayout);
        // Both sides are multiplied by 1.15 and truncated: 430 x 86 becomes 494 x 98.
        applyEnlargedSize(centerLayout);
        // These two views are looked up inline because no field keeps them.
        applySecondSize((LinearLayout) findViewById(R.id.firstSmallLayout));
        applySecondSize((LinearLayout) findViewById(R.id.secondSmallLayout));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, including a return from any screen launched by the click
        // handlers.
        adBanner.refreshAd();
    }

    /**
     * Writes both dimensions into the view's current params and sets them back, then requestLayout
     * asks for a new measure and layout pass.
     */
    private void applySecondSize(LinearLayout layout) {
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) layout.getLayoutParams();
        params.width=segundoAncho;
        params.height=segundoAlto;
        layout.setLayoutParams(params);
        layout.requestLayout();
    }
    private void applyEnlargedSize(LinearLayout layout) {
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) layout.getLayoutParams();
        params.width=(int)(primerAncho *1.15f);
        params.height=(int)(primerAlto *1.15f);
        layout.setLayoutParams(params);
        layout.requestLayout();
    }
    private void applyFirstSize(LinearLayout layout) {
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) layout.getLayoutParams();
        params.width=primerAncho;
        params.height=primerAlto;
        layout.setLayoutParams(params);
        layout.requestLayout();
    }
    /**
     * Each subject handler builds a fresh map holding only "idSeccion" and passes it with the
     * SELECT_TOPIC string. The ids are 1 here, 4 for Ingles, 2 for Lenguaje and 3 for Matematicas.
     */
    public void onClickConocimientoDelMedio(View view) {
        Map<String,Integer> params=new HashMap<>();
        params.put("idSeccion", 1);
        startClassWithExtras(this, EligeTemaHorizontalConMenuLateralActivity.class,params,getString(StringIds.SELECT_TOPIC));
    }
    public void onClickIngles(View view) {
        Map<String,Integer> params=new HashMap<>();
        params.put("idSeccion", 4);
        startClassWithExtras(this, EligeTemaHorizontalConMenuLateralActivity.class,params,getString(StringIds.SELECT_TOPIC));
    }
    public void onClickLenguaje(View view) {
        Map<String,Integer> params=new HashMap<>();
        params.put("idSeccion", 2);
        startClassWithExtras(this, EligeTemaHorizontalConMenuLateralActivity.class,params,getString(StringIds.SELECT_TOPIC));
    }
    public void onClickMatematicas(View view) {
        Map<String,Integer> params=new HashMap<>();
        params.put("idSeccion", 3);
        startClassWithExtras(this, EligeTemaHorizontalConMenuLateralActivity.class,params,getString(StringIds.SELECT_TOPIC));
    }
    /**
     * Unlike the subject handlers, the two handlers below pass no extras and use the progress
     * variant.
     */
    public void onClickQuitarPublicidad(View view) {
        startClassWithProgress(this, VersionSinPublicidadBannerActivity.class,getString(StringRes.REMOVE_ADS));
    }
    public void onClickSimularExamen(View view) {
        startClassWithProgress(this, EligeTemaSimularExamenActivity.class,getString(StringIds.SIMULATE_EXAM));
    }

}
