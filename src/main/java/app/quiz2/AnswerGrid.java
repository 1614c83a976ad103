/*
 * Lays out test buttons in rows of a fixed number of columns inside gridLayout, one cell per
 * addAnswerButton call. currentRow is state shared between calls. Each call appends a cell to it,
 * and a position that is a multiple of columns first moves the current row into gridLayout and
 * starts a new one. Positions must arrive in ascending order from 0. The row holding the latest
 * cells is reachable only through the return value until a later call adds it.
 */
package app.quiz2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.AdTest;

import app.ui3.ImageKeyboard;
import app.ui3.AppSettings;

/**
 * Builds the answer buttons grid.
 */
public class AnswerGrid {

    private Context context;
    private AppSettings session;
    private ImageKeyboard answerStyler;
    private int buttonSize;
    /**
     * Row that receives cells; it is replaced whenever a new row starts.
     */
    private LinearLayout currentRow;
    private LinearLayout gridLayout;
    private int columns;

    public AnswerGrid(Context context, AppSettings session, ImageKeyboard answerStyler,
                      int buttonSize, LinearLayout currentRow, LinearLayout gridLayout, int columns) {
        this.context = context;
        this.session = session;
        this.answerStyler = answerStyler;
        this.buttonSize = buttonSize;
        this.currentRow = currentRow;
        this.gridLayout = gridLayout;
        this.columns = columns;
    }

    public LinearLayout addAnswerButton(String text, int position, AdTest adTest,
                                        View.OnClickListener listener) {
        // Si llego a la primera columna añado la fila anterior y creo una nueva fila
        if (position % columns == 0) {
            // Example with 3 columns: position 0 adds the constructor's row and starts row A.
            // Positions 0 to 2 go into A. Position 3 adds A to the grid and starts row B for
            // positions 3 and 4.
            gridLayout.addView(currentRow);
            currentRow = new LinearLayout(context);
            LinearLayout.LayoutParams currentRowParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            currentRow.setLayoutParams(currentRowParams);
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            currentRow.setGravity(Gravity.CENTER);
        }

        LinearLayout currentLayout = new LinearLayout(context);
        currentLayout.setOrientation(LinearLayout.HORIZONTAL);
        currentLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        answerStyler.populateLayout(currentLayout, text, listener);

        // Tamaño
        LinearLayout.LayoutParams answerLayoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        answerLayoutParams.gravity = Gravity.CENTER;
        // Each cell is buttonSize square plus 5 px on every side.
        answerLayoutParams.leftMargin = 5;
        answerLayoutParams.rightMargin = 5;
        answerLayoutParams.topMargin = 5;
        answerLayoutParams.bottomMargin = 5;
        currentLayout.setLayoutParams(answerLayoutParams);

        // Fondo según el estado: 21 aprobado, 22 suspendido, 0 y 1 sin estado
        if (adTest != null && adTest.getStatus() != 0 && adTest.getStatus() != 1) {
            // Status 21 and 22 pick their own backgrounds, while 0, 1 and a null test use the
            // default one. Any other status sets no background.
            if (adTest.getStatus() == 21) {
                currentLayout.setBackgroundResource(app.ui3.AppUtils.getDrawableId(context, "boton_elige_test_aprobado"));
            } else if (adTest.getStatus() == 22) {
                currentLayout.setBackgroundResource(app.ui3.AppUtils.getDrawableId(context, "boton_elige_test_suspendido"));
            }
        } else {
            currentLayout.setBackgroundResource(app.ui3.AppUtils.getDrawableId(context, "boton_elige_test"));
        }

        // Número de preguntas del test?
        if (session.getOptions().showQuestionCount() && adTest != null) {
            TextView tvNumQuestions = new TextView(context);
            tvNumQuestions.setText("(" + adTest.getQuestionCount() + ")");
            tvNumQuestions.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            tvNumQuestions.setTextSize(10.0F);
            // Top padding is a third of the button size with integer division, so 100 gives 33.
            tvNumQuestions.setPadding(10, buttonSize / 3, 0, 0);
            currentLayout.addView(tvNumQuestions);
        }

        // Añado el botón
        currentLayout.setOnClickListener(listener);
        currentRow.addView(currentLayout);
        // The row's listener is replaced on each call, so it ends up with the listener of the last
        // cell added.
        currentRow.setOnClickListener(listener);

        return currentRow;
    }
}
