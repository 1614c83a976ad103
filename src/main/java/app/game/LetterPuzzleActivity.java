/*
 * Lays out and runs a puzzle board for one question at a time. Each question becomes an Operation:
 * its first operand appears as sign tiles, its second operand follows an operator sign, and its
 * three parts become rows of blank slots, with choice tiles underneath. refreshBoard clears and
 * rebuilds every row for the question at position answered - 1, so the exam's answered counter
 * must be incremented before each call; the intro dialog's continue button and a solved board in
 * swapViews both do this. Slot views are kept in itemViews and choice views in cellList, and each
 * tile's tag is its index in that list, which swapViews parses back. getCurrentIndex walks
 * pendingIndexes to pick the next empty slot.
 */
package app.game;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.model.DigitSignIndex;
import app.model.Operation;
import app.model.SelectableItem;
import app.model.WordSignIndex;
import app.ui3.AnimationHelper;
import app.ui3.AppSettings;
import app.ui3.AppUtils;
import app.ui3.DialogFactory;
import app.ui3.KeyboardProvider;

public abstract class LetterPuzzleActivity extends MatchQuizActivity implements LayoutHelper {
    /**
     * Side length in pixels of every square tile, recomputed by computeTileSize for each question;
     * tileMargin is one twentieth of it.
     */
    private int tileSize;
    private int tileMargin;

    private ScrollView scrollView;
    private LinearLayout boardLayout, headerLayout, spareLayout;
    private LinearLayout wordRow, operandRow, countRow, firstRow, secondRow, thirdRow, resultRow;
    private LinearLayout choiceRow1, choiceRow2, choiceRow3, choiceRow4;

    private Operation operation;
    /**
     * Upper bound for tileSize: one seventh of the screen height, set once in initActivity.
     */
    private int maxTileSize;
    /**
     * Indexes into itemViews in the order the slots are offered: first, second and third part in
     * turn, and within each part from its rightmost slot to its leftmost.
     */
    private List pendingIndexes;

    /**
     * Sizes the black line under the operand rows to the first part's width and aligns it right
     * like the slots. Example: a first part of length 3 with 72 px tiles and 3 px margins gives 3
     * * 75 = 225 px. It must run after computeTileSize.
     */
    private void alignCountRow() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) countRow.getLayoutParams();
        params.width = operation.getFirstPartLength() * (tileSize + tileMargin);
        params.gravity = Gravity.RIGHT;
        countRow.setBackgroundColor(Color.BLACK);
        countRow.setLayoutParams(params);
        countRow.requestLayout();
        countRow.setVisibility(View.VISIBLE);
    }

    /**
     * The third row is shown as a right-aligned black line sized to the last part only when the
     * result string holds an underscore; otherwise GONE removes it so it takes no space.
     */
    private void toggleThirdRow() {
        if (operation.getResult().contains("_")) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) thirdRow.getLayoutParams();
            params.width = operation.getLastPartLength() * (tileSize + tileMargin);
            params.gravity = Gravity.RIGHT;
            thirdRow.setBackgroundColor(Color.BLACK);
            thirdRow.setLayoutParams(params);
            thirdRow.requestLayout();
            thirdRow.setVisibility(View.VISIBLE);
        } else
            thirdRow.setVisibility(View.GONE);
    }

    /**
     * Each character of the first operand becomes one tile named through labelProvider, so
     * labelProvider must already be prepared.
     */
    private void addWordLetters() {
        for (int i = 0; i < operation.getFirstOperand().length(); i++) {
            createTile(labelProvider.getSignName("" + operation.getFirstOperand().charAt(i)), wordRow);
        }
    }

    /**
     * The operator tile comes first and gets the wide margins in createTile; the second operand's
     * characters follow it.
     */
    private void addOperandRow() {
        createTile("forma_signo_" + operation.getOperatorName(), operandRow);

        for (int i = 0; i < operation.getSecondOperand().length(); i++) {
            createTile(labelProvider.getSignName("" + operation.getSecondOperand().charAt(i)), operandRow);
        }
    }

    // Slots are filled from the rightmost one to the leftmost one
    private void addPendingIndexes(String part, int offset) {
        // Only characters other than x are counted, so n of them at offset o queue o + n - 1 down
        // to o. Example: part "x12" at offset 3 gives end 4 and start 3, queuing 4 then 3.
        int end = offset + part.replaceAll("x", "").length() - 1;
        int start = end - part.replaceAll("x", "").length() + 1;
        for (int i = end; i >= start; i--) {
            pendingIndexes.add(i);
        }
    }

    /**
     * Empties every tile row and starts new tile lists, so tags assigned afterwards restart at
     * zero; the count line and third row are only resized later, not cleared.
     */
    private void clearRows() {
        wordRow.removeAllViews();
        operandRow.removeAllViews();
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        resultRow.removeAllViews();
        itemViews = new ArrayList();

        choiceRow1.removeAllViews();
        choiceRow2.removeAllViews();
        choiceRow3.removeAllViews();
        choiceRow4.removeAllViews();
        cellList = new ArrayList();
    }


    /**
     * Rebuilds the whole board for the current question, or does nothing once the exam reports
     * itself finished.
     */
    private void refreshBoard() {
        updateProgress();
        // A counter past the total hands off to finishIfDone; the check below then skips the
        // rebuild if the exam is finished.
        if (!exam.isFinished() && (exam.getTotal() - exam.getAnswered()) < 0)
            finishIfDone();

        if (!exam.isFinished()) {
            clearRows();
            // The counter is one-based here: it is 1 for the first question because the continue
            // button increments it from 0 before this runs.
            currentQuestion = questionList.get(exam.getAnswered() - 1);
            operation = new Operation(currentQuestion);
            matchedCount = 0;
            labelProvider = new DigitSignIndex();
            labelProvider.prepare();
            // The tile size depends on the new operation's longest part, so it must follow the
            // Operation constructor and precede every createTile call below.
            computeTileSize();
            updateTitle();
            setButtonsEnabled(true);

            addWordLetters();
            addOperandRow();
            alignCountRow();
            // Reset before the addSlots calls that append to it. Each addSlots uses the current
            // itemViews size as its offset, so these calls must stay in part order for tags and
            // pending indexes to line up.
            pendingIndexes = new ArrayList();
            addSlots(operation.getFirstPart(), firstRow);
            addSlots(operation.getSecondPart(), secondRow);
            toggleThirdRow();
            addSlots(operation.getThirdPart(), resultRow);
            populateChoices();

            startBlinking();

            AnimationHelper.slideInFromLeft(boardLayout, getSlideDistance());

            // Posted so the scroll to the top runs after the rebuilt rows have been laid out.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    if (scrollView != null)
                        scrollView.fullScroll(View.FOCUS_UP);
                }
            });
        }

    }

    /**
     * Places choices from labelProvider three to a row for positions 0 to 8 and puts every later
     * position in the fourth row. An x item gets no tile but still uses its position, so a row can
     * hold fewer than three. idx counts only real tiles, so each tag equals the tile's index in
     * cellList. Tapping a tile passes it to handleDrop.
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
     * Adds a square tile whose background drawable is looked up by name. Its layout params are
     * read back after addView because the LinearLayout row supplies default ones. Operator signs
     * get ten times the horizontal margin so they stand apart.
     */
    private LinearLayout createTile(String item, LinearLayout row) {
        LinearLayout tile = new LinearLayout(this);
        tile.setBackgroundResource(AppUtils.getDrawableId(this, item));
        row.addView(tile);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tile.getLayoutParams();
        if (item.contains("forma_signo_")) {
            params.setMargins(10 * tileMargin, tileMargin, 10 * tileMargin, tileMargin);
        } else params.setMargins(tileMargin, tileMargin, tileMargin, tileMargin);
        params.height = params.width = tileSize;
        tile.setLayoutParams(params);
        tile.requestLayout();
        return tile;
    }

    /**
     * Adds one tile per character of a part. An x becomes a hole tile that is never filled; any
     * other character becomes a blank slot recorded in itemViews, with its expected symbol name as
     * the description. Tags continue from the current itemViews size, so the second part's slots
     * number on from the first part's. An empty part hides its row and queues nothing.
     */
    private void addSlots(String operand, LinearLayout row) {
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
            addPendingIndexes(operand, count);
        } else {
            row.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the layout's views, resets the exam's answered count and states, and keeps the board
     * hidden. Only a fresh start shows the intro dialog, whose continue button raises the counter
     * to 1, reveals the board and builds it. On a restore no dialog appears, and
     * onRestoreInstanceState rebuilds the board instead.
     */
    public void initActivity(Bundle savedInstanceState, final AppSettings settings, List flashingTiles, KeyboardProvider keyboardProvider, QuizSource quizSource, Map screenActivities) {
        super.initScreen(savedInstanceState, settings, flashingTiles, this, keyboardProvider, quizSource, screenActivities, this);
        setContentView(LayoutIds.letterPuzzle);
        scrollView = (ScrollView) findViewById(ViewIds.scrollView);
        boardLayout = (LinearLayout) findViewById(ViewIds.boardLayout);
        headerLayout = (LinearLayout) findViewById(ViewIds.headerLayout);
        spareLayout = (LinearLayout) findViewById(ViewIds.spareLayout);
        wordRow = (LinearLayout) findViewById(ViewIds.wordRow);
        operandRow = (LinearLayout) findViewById(ViewIds.operandRow);
        countRow = (LinearLayout) findViewById(ViewIds.resultLine);
        firstRow = (LinearLayout) findViewById(ViewIds.firstRow);
        secondRow = (LinearLayout) findViewById(ViewIds.secondRow);
        thirdRow = (LinearLayout) findViewById(ViewIds.thirdRow);
        resultRow = (LinearLayout) findViewById(ViewIds.resultRow);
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
                    initAnimations();
                    animateAllTiles(headerLayout, maxTileSize);
                    exam.incrementAnswered();
                    boardLayout.setVisibility(View.VISIBLE);
                    refreshBoard();
                }
            };
            DialogFactory.showDialog(this, settings, this, topicSource, getSummary(), onContinueListener);
        }

    }

    @Override
    public void swapViews(LinearLayout itemClicked, LinearLayout cellClicked) {
        // Both tags are list indexes: the choice's into cellList and the slot's into itemViews.
        int choiceClickedIndex = Integer.parseInt((String) itemClicked.getTag());
        String itemText = ((SelectableItem) cellList.get(choiceClickedIndex)).getDescription();
        int cellClickedIndex = Integer.parseInt((String) cellClicked.getTag());
        boolean isSelected = ((SelectableItem) itemViews.get(cellClickedIndex)).isSelected();
        String cellText = ((SelectableItem) itemViews.get((cellClickedIndex))).getDescription();

        if (!isSelected) { // continue only if slot not selected
            // The comparison ignores case, so a choice matches a slot whose expected symbol
            // differs only in letter case.
            if (itemText.toUpperCase().equals(cellText.toUpperCase())) {
                markMatched(choiceClickedIndex, cellClickedIndex);

                // Every slot is filled: the question counts as correct unless it was already
                // marked wrong, and the counter moves on before the next board is built.
                if (matchedCount == itemViews.size()) {
                    soundManager.playCorrect();
                    if (!exam.isWrong(exam.getAnswered()))
                        exam.markCorrect(exam.getAnswered());
                    prepareAnimation(5);
                    checkGameOver();
                    exam.incrementAnswered();

                    // A zero-distance animation lasting one second works as a timer. The board
                    // slides out and the next question is built only when it ends, which leaves
                    // the final tile on screen briefly.
                    final TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
                    animation.setDuration(1000);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            AnimationHelper.slideOutTo(boardLayout, getSlideDistance());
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
                // Only the first wrong tap on a question plays the error sound, marks the question
                // wrong and records a mark for its identifier; every wrong tap still flashes and
                // updates the status.
                flashWrongAnimation(choiceClickedIndex);
                if (!exam.isWrong(exam.getAnswered())) {
                    soundManager.playIncorrect();
                    exam.markWrong(exam.getAnswered());
                    exam.addMark(currentQuestion.getIdentifier());
                }
                checkGameOver();
                showStatusToast();
            }
        }
    }

    /**
     * Returns the first queued slot that is still unselected, or -1 when all are filled. Example:
     * with first-part slots 0 to 2 and slot 2 filled, the queue 2, 1, 0 yields 1.
     */
    @Override
    public int getCurrentIndex() {
        int result = -1;
        for (int i = 0; i < pendingIndexes.size() && result == -1; i++) {
            if (!((SelectableItem) itemViews.get((Integer) pendingIndexes.get(i))).isSelected())
                result = ((Integer) pendingIndexes.get(i)).intValue();
        }
        return result;
    }

    /**
     * Rebuilds after the activity is recreated. For an unfinished exam, decrementing and then
     * incrementing leaves a positive counter unchanged and turns 0 into 1, so refreshBoard gets a
     * valid question index.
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
        // buildLayouts runs only on this instance's first focus change; the hint is shown on every
        // change.
        if (!focusHandled) {
            buildLayouts(llRow, exam.getPassingCount(), exam.getPointsToPass());
            focusHandled = true;
        }
        hintOverlay.showHint(screenWidth / 10, screenHeight / 3, gameLayout, getString(StringIds.through_puzzles_with_letters), 1);
    }

    public void computeTileSize() {
        // Divides the width by the longest part plus one, with about 10% extra per tile for
        // margins. Example: longest part 5 on a 1080 px screen gives 1080 / (6 + 0) = 180, then
        // capped by maxTileSize; tileMargin becomes 180 / 20 = 9.
        int result = screenWidth / (operation.getMaxPartLength() + 1 + (operation.getMaxPartLength() + 1) / 10);
        if (result > maxTileSize)
            result = maxTileSize;
        tileSize = result;
        tileMargin = tileSize / 20;
    }


}
