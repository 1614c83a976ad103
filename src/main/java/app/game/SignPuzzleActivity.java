/*
 * Lays out and runs a puzzle board of stacked operands for one question at a time. Each operand of
 * a SumOperation becomes a right-aligned row of sign tiles, a black line follows, and the result
 * becomes a row of blank slots, with choice tiles below. refreshBoard rebuilds everything for the
 * question at position answered - 1, so the exam's answered counter must be incremented before
 * each call; the intro dialog's continue button and a solved board in swapViews both do this.
 * After the choices are placed, autoFillSlots may fill some slots itself, and alignBoardRight sets
 * the board frame's margin. Tile tags are indexes into itemViews or cellList, and swapViews parses
 * them back to check a tap.
 */
package app.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.model.DigitSignIndex;
import app.model.SelectableItem;
import app.model.SumOperation;
import app.model.WordSignIndex;
import app.ui3.AnimationHelper;
import app.ui3.AppConstants;
import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.DialogFactory;
import app.ui3.KeyboardProvider;

public abstract class SignPuzzleActivity extends MatchQuizActivity implements LayoutHelper {
    private ScrollView scrollView;
    private int tileSize;
    private int tileMargin;
    private LinearLayout boardLayout, headerLayout;
    private LinearLayout rowsLayout;
    private LinearLayout boardFrame;
    private LinearLayout centeredRow;
    private LinearLayout wordRow;
    private LinearLayout choiceRow1;
    private LinearLayout choiceRow2;
    private LinearLayout choiceRow3;
    private LinearLayout choiceRow4;
    /**
     * Holds the current question's operands and result; it is replaced on each refreshBoard.
     */
    private SumOperation operation;
    /**
     * Cap for tileSize: one seventh of the screen height, set in initActivity.
     */
    private int maxTileSize;

    /**
     * Sets the black line under the operands to the width SumOperation computes from the current
     * tile size and margin. clearRows does not touch this line; it is only resized for each
     * question.
     */
    private void centerWordRow() {
        int resultWidth = operation.computeSpacing(tileSize,tileMargin);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) centeredRow.getLayoutParams();
        params.width = resultWidth;
        centeredRow.setBackgroundColor(Color.BLACK);
        centeredRow.setLayoutParams(params);
        centeredRow.requestLayout();
        centeredRow.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one operand row with right gravity and appends it to rowsLayout, so refreshBoard's
     * loop from 0 puts the first operand on top. Only the last operand's row starts with the
     * operator tile, which places the sign left of the bottom operand.
     */
    private void addSignRow(int row) {
        LinearLayout signRow = new LinearLayout(this);
        signRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        signRow.setOrientation(LinearLayout.HORIZONTAL);
        signRow.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        signRow.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);

        if (row == operation.getOperandCount() - 1) {
            createTile("forma_signo_" + operation.getOperatorName(), signRow);
        }
        for (int i = 0; i < operation.getOperand(row).length(); i++) {
            createTile(labelProvider.getSignName("" + operation.getOperand(row).charAt(i)), signRow);
        }

        rowsLayout.addView(signRow);
    }

    // Pre-fills slots with the last choices when there are more choices than fit in one row
    private void autoFillSlots() {
        // Counts the choices beyond what fits across one screen width. Example: 16 choices with 72
        // px tiles and 3 px margins on 1080 px fit 1080 / 75 = 14, so 2 slots are pre-filled.
        int count = cellList.size() - screenWidth / (tileSize + tileMargin);
        if (count <= 0) {
            // When all choices fit, a large choice set still gets size / (retryLimit + 6) slots
            // pre-filled; a smaller one gets none.
            if (cellList.size() > AppConstants.retryLimit + 6) {
                count = cellList.size() / (AppConstants.retryLimit + 6);
            }
        }
        // At least one slot is left for the player: a board filled here would never be checked.
        for (int i = 0; i < count && matchedCount < itemViews.size() - 1; i++) {
            // Choices are taken from the end of cellList. Each fills the first empty slot with
            // exactly the same description; a choice with no matching slot is skipped but still
            // uses up one of the count.
            int autoClickIndex = cellList.size() - i - 1;
            String itemToFind = ((SelectableItem) cellList.get(autoClickIndex)).getDescription();
            boolean found = false;
            for (int j = 0; j < itemViews.size() && !found; j++) {
                if (!((SelectableItem) itemViews.get(j)).isSelected()) {
                    if (itemToFind.equals(((SelectableItem) itemViews.get(j)).getDescription())) {
                        markMatched(autoClickIndex, j);
                        found = true;
                    }
                }
            }
        }
        highlightPunctuation();
    }

    /**
     * Sets the frame's right margin to half the width left after the three-tile command area and
     * the board. Example: 72 px tiles and 3 px margins give 3 * 90 = 270 and, for nine columns, 9
     * * 78 = 702; 1080 px leaves 108, so the margin is 54. The cast requires boardFrame's parent
     * to be a FrameLayout.
     */
    private void alignBoardRight() {
        int commandWidth = 3 * (tileSize + 6 * tileMargin);
        int boardWidth = operation.getMaxLength() * (tileSize + 2 * tileMargin);
        int padding = (screenWidth - commandWidth - boardWidth) / 2;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) boardFrame.getLayoutParams();
		params.rightMargin = padding;
		boardFrame.setLayoutParams(params);
		boardFrame.requestLayout();
	}

    /**
     * Empties the operand rows, the result slots and the choice rows and starts new tile lists, so
     * tags restart at zero.
     */
    private void clearRows() {
        rowsLayout.removeAllViews();
        wordRow.removeAllViews();
        itemViews = new ArrayList();
        choiceRow1.removeAllViews();
        choiceRow2.removeAllViews();
        choiceRow3.removeAllViews();
        choiceRow4.removeAllViews();
        cellList = new ArrayList();
    }

    /**
     * Binds the layout's views, resets the exam's answered count and states, and hides the board.
     * Only a fresh start shows the intro dialog, whose continue button raises the counter to 1
     * before showing and building the board. A restore is handled by onRestoreInstanceState
     * instead.
     */
    public void initActivity(Bundle savedInstanceState, final AppSettings settings, List flashingTiles, KeyboardProvider keyboardProvider, QuizSource quizSource, Map screenActivities) {
        super.initScreen(savedInstanceState, settings, flashingTiles, this, keyboardProvider, quizSource, screenActivities, this);
        setContentView(LayoutIds.signPuzzle);
        scrollView=(ScrollView) findViewById(ViewIds.scrollView);
        boardLayout = (LinearLayout) findViewById(ViewIds.boardLayout);
        headerLayout = (LinearLayout) findViewById(ViewIds.headerLayout);
        rowsLayout = (LinearLayout) findViewById(ViewIds.rowsLayout);
        boardFrame = (LinearLayout) findViewById(ViewIds.boardFrame);
        centeredRow = (LinearLayout) findViewById(ViewIds.resultLine);
        wordRow = (LinearLayout) findViewById(ViewIds.firstRow);
        choiceRow1 = (LinearLayout) findViewById(ViewIds.choiceRow1);
        choiceRow2 = (LinearLayout) findViewById(ViewIds.choiceRow2);
        choiceRow3 = (LinearLayout) findViewById(ViewIds.choiceRow3);
        choiceRow4 = (LinearLayout) findViewById(ViewIds.choiceRow4);
        maxTileSize = screenHeight / 7;

        loadSession();
        loadState();
        exam.setAnswered(0);
        exam.clearStates();
        boardLayout.setVisibility(View.GONE);
        if (savedInstanceState == null) {
            loadAudio();
            final View.OnClickListener onContinueListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exam.incrementAnswered();
                    initAnimations();
                    animateAllTiles(headerLayout, maxTileSize);
                    boardLayout.setVisibility(View.VISIBLE);
                    refreshBoard();
                }

            };
            DialogFactory.showDialog(SignPuzzleActivity.this, settings, SignPuzzleActivity.this, topicSource, getSummary(), onContinueListener);
        }
    }

    /**
     * Rebuilds the board for questionList entry answered - 1, the counter being one-based. When
     * the counter has passed the total, finishIfDone is called first, and the rebuild happens only
     * if the exam still reports itself unfinished.
     */
    private void refreshBoard() {
        updateProgress();
        if (!exam.isFinished() && (exam.getTotal() - exam.getAnswered()) < 0)
            finishIfDone();

        if (!exam.isFinished()) {
            clearRows();
            currentQuestion = questionList.get(exam.getAnswered() - 1);
            operation = new SumOperation(currentQuestion);
            matchedCount = 0;
            labelProvider = new DigitSignIndex();
            labelProvider.prepare();
            // computeTileSize needs the new operation, and every tile created below needs the
            // size.
            computeTileSize();
            updateTitle();
            setButtonsEnabled(true);

            for (int i = 0; i < operation.getOperandCount(); i++)
                addSignRow(i);

            centerWordRow();
            addSlots(operation.getResultPart(), wordRow, 0);
            // Order matters here: the choices must exist before autoFillSlots matches them against
            // slots, and alignBoardRight needs this question's tile size and longest length.
            populateChoices();
            autoFillSlots();
            alignBoardRight();

            startBlinking();

            // Posted so the scroll to the top runs after the rebuilt rows are laid out.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollView != null)
                        scrollView.fullScroll(View.FOCUS_UP);
                }
            });
            AnimationHelper.slideInFromLeft(boardLayout,getSlideDistance());
        }
    }

    /**
     * Places three choice tiles per row for list positions 0 to 8 and puts all later positions in
     * the fourth row. An x item gets no tile yet still takes its position. idx counts only real
     * tiles, so each tag equals the tile's index in cellList. Tapping a tile passes it to
     * handleDrop.
     */
    private void populateChoices() {
        choiceRow1.removeAllViews();
        choiceRow2.removeAllViews();
        choiceRow3.removeAllViews();
        choiceRow4.removeAllViews();

        int idx = 0;
        for (int i = 0; i < labelProvider.getItems().size(); i++) {
            LinearLayout row = i == 0 || i == 1 || i == 2 ? choiceRow1 : i == 3 || i == 4 || i == 5 ? choiceRow2 : i == 6 || i == 7 || i == 8 ? choiceRow3 : choiceRow4;
            String item = (String) labelProvider.getItems().get(i);
            if (!item.equals("x")) {
                String itemName = labelProvider.getSignName(item);
                final LinearLayout tile = createTile(itemName, row);
                final String tag = "" + idx;
                tile.setTag(tag);
                tile.bringToFront();
                tile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleDrop((LinearLayout) v);
                    }
                });
                cellList.add(new SelectableItem(tile, itemName, item));
                idx++;
            }
        }

    }

    /**
     * Adds a square tile with a background drawable looked up by name; its params come from the
     * row after addView. Only names containing the plus or minus operator get ten times the
     * horizontal margin.
     */
    private LinearLayout createTile(String item, LinearLayout row) {
        LinearLayout tile = new LinearLayout(this);
        tile.setBackgroundResource(AppUtils.getDrawableId(this, item));
        row.addView(tile);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tile.getLayoutParams();
        if (item.contains("forma_signo_mas") || item.contains("forma_signo_menos")) {
            params.setMargins(10 * tileMargin, tileMargin, 10 * tileMargin, tileMargin);
        } else params.setMargins(tileMargin, tileMargin, tileMargin, tileMargin);
        params.height = params.width = tileSize;
        tile.setLayoutParams(params);
        tile.requestLayout();
        return tile;
    }

    /**
     * One tile per result character: an x becomes a fixed hole, anything else a blank slot added
     * to itemViews with its expected symbol name. Tags continue from itemViews.size(), which is 0
     * in refreshBoard's single call after clearRows. An empty result hides the row.
     */
    private void addSlots(String operand, LinearLayout row, int operandIndex) {
        int count = itemViews.size();
        if (operand.length() > 0) {
            row.setVisibility(View.VISIBLE);
            int j = 0;
            for (int i = 0; i < operand.length(); i++) {
                final String item = WordSignIndex.symbolName(WordSignIndex.normalizeWord("" + operand.charAt(i)));
                String itemName = "letra_" + WordSignIndex.blankName;
                if (item.equals("x")) {
                    createTile("generar_hueco", row);
                } else {
                    final View view = createTile(itemName, row);
                    view.setTag("" + (j + count));
                    view.bringToFront();
                    itemViews.add(new SelectableItem(view, itemName, item));
                    j++;
                }
            }
        } else {
            row.setVisibility(View.GONE);
        }
    }

    @Override
    public void swapViews(LinearLayout itemClicked, LinearLayout cellClicked) {
        // Nothing happens unless both a choice and a slot are given; their tags then index
        // cellList and itemViews.
        if (itemClicked != null && cellClicked != null) {
            int choiceClickedIndex = Integer.parseInt((String) itemClicked.getTag());
            String itemText = ((SelectableItem) cellList.get(choiceClickedIndex)).getDescription();
            int cellClickedIndex = Integer.parseInt((String) cellClicked.getTag());
            boolean isSelected = ((SelectableItem) itemViews.get(cellClickedIndex)).isSelected();
            String cellText = ((SelectableItem) itemViews.get((cellClickedIndex))).getDescription();

            if (!isSelected) { // continue only if slot not selected
                // This comparison ignores case, whereas autoFillSlots matches descriptions
                // exactly.
                if (itemText.toUpperCase().equals(cellText.toUpperCase())) {
                    markMatched(choiceClickedIndex, cellClickedIndex);

                    // The last slot is filled: the question counts as correct unless already
                    // marked wrong, and the counter advances before the next board is built.
                    if (matchedCount == itemViews.size()) {
                        soundManager.playCorrect();
                        if (!exam.isWrong(exam.getAnswered()))
                            exam.markCorrect(exam.getAnswered());
                        prepareAnimation(5);
                        checkGameOver();
                        exam.incrementAnswered();

                        // A one-second, zero-distance animation that serves only as a delay before
                        // sliding the board out and building the next question.
                        final TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
                        animation.setDuration(1000);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                AnimationHelper.slideOutTo(boardLayout,getSlideDistance());
                                refreshBoard();
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }

                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }
                        });
                        cellClicked.startAnimation(animation);
                    } else {
                        soundManager.playStep();
                        prepareAnimation(1);
                        startBlinking();
                    }
                } else {
                    flashWrongAnimation(choiceClickedIndex);
                    // The error sound plays on every wrong tap, but the question is marked wrong
                    // and its identifier recorded only on the first.
                    soundManager.playIncorrect();
                    if (!exam.isWrong(exam.getAnswered())) {
                        exam.markWrong(exam.getAnswered());
                        exam.addMark(currentQuestion.getIdentifier());
                    }
                    checkGameOver();
                    showStatusToast();
                }
            }
        }
    }

    /**
     * Scans itemViews from the end and returns the rightmost empty slot, or -1 when all are
     * filled. Example: slots 0 to 3 with slot 3 filled give 2.
     */
    @Override
    public int getCurrentIndex() {
        int result = -1;
        for (int i = itemViews.size() - 1; i >= 0 && result == -1; i--)
            if (!((SelectableItem) itemViews.get(i)).isSelected())
                result = i;
        return result;
    }

    /**
     * Rebuilds after the activity is recreated. For an unfinished exam a positive counter is kept
     * and a zero counter becomes 1, so refreshBoard gets a valid question index.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        loadSession();
        if (savedInstanceState != null) {
            if (exam.isFinished())
                finishIfDone();
            else if (exam.getAnswered() > 0)
                exam.decrementAnswered();
            exam.incrementAnswered();
            refreshBoard();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Layouts are built on this instance's first focus change only; the hint is shown on every
        // change.
        if (!focusHandled) {
            buildLayouts(llRow, exam.getPassingCount(), exam.getPointsToPass());
            focusHandled = true;
        }
        hintOverlay.showHint(screenWidth / 10, screenHeight / 3, gameLayout, getString(StringIds.through_puzzles_with_digits), 1);
    }


    public void computeTileSize() {
        // Each tile also takes two margins of size/20, so n tiles need about 1.1n widths. The board
        // takes maxLength + 2 (the sign's wide margins make it two tiles wide) and the keypad
        // beside it three. Example: 1080 / (9 + 5 + 1) = 72, capped at screenHeight / 7.
        int result = screenWidth / (operation.getMaxLength() + 5 + (operation.getMaxLength() + 5) / 10);
        if (result > maxTileSize)
            result = maxTileSize;
        tileSize = result;
        // Integer division: tiles under 20 px get no margin.
        tileMargin = tileSize / 20;
    }




}
