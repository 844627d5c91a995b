/*
 * Drives a TextSwitcher as a ticker. create installs slide-up animations, shows the first name and
 * posts the next runnable on the switcher. That runnable advances marker modulo the list size and
 * reposts itself every DELAY ms while at least two notices remain. setTexts may swap the list at
 * any time and clamps marker into range.
 */
package io.itit.yixiang.utils;

import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;

import io.itit.yixiang.entity.NoticeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice ticker: shows each notice's name in turn, sliding up every DELAY ms. getMarker() is
 * the index of the notice on screen. create() (re)starts from the first notice and can be called
 * again after setTexts.
 */
public class TextSwitcherAnimation {
    /**
     * DELAY is the time between switches and DURATION the slide length, so each slide ends well
     * before the next one starts.
     */
    private static final int DELAY = 3000;
    private static final int DURATION = 500;
    private final TextSwitcher textSwitcher;
    private List<NoticeEntity> texts;
    private int marker;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick, so shrinking the list to one item through setTexts stops the
            // loop at the next run; with three notices, marker 2 wraps to (2 + 1) % 3 = 0.
            if (texts.size() > 1) {
                marker = (marker + 1) % texts.size();
                textSwitcher.setText(name(marker));
                textSwitcher.postDelayed(this, DELAY);
            }
        }
    };

    public TextSwitcherAnimation(TextSwitcher textSwitcher, List<NoticeEntity> texts) {
        this.textSwitcher = textSwitcher;
        setTexts(texts);
    }

    public void setTexts(List<NoticeEntity> texts) {
        this.texts = texts == null ? new ArrayList<NoticeEntity>() : texts;
        // Keeps getMarker and the runnable's modulo in range after the list shrinks: marker 4 with
        // a new list of three is reset to 0.
        if (marker >= this.texts.size()) {
            marker = 0;
        }
    }

    public int getMarker() {
        return marker;
    }

    public void create() {
        // Removing the pending runnable first stops a second create from running two loops at
        // double speed.
        textSwitcher.removeCallbacks(next);
        marker = 0;
        // The new text enters from one view-height below and the old one leaves to one view-height
        // above, both relative to the view itself, giving an upward slide.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(DURATION);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(DURATION);
        textSwitcher.setInAnimation(in);
        textSwitcher.setOutAnimation(out);
        // An empty list clears the text and posts nothing, so the loop never starts.
        if (texts.isEmpty()) {
            textSwitcher.setCurrentText("");
            return;
        }
        textSwitcher.setCurrentText(name(0));
        textSwitcher.postDelayed(next, DELAY);
    }

    private String name(int i) {
        NoticeEntity n = texts.get(i);
        // Null entries and null names show as empty text rather than failing.
        return n == null || n.name == null ? "" : n.name;
    }
}
