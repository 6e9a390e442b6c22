// Stand-in for the AppIntro library (served only as a pre-AndroidX build): an AndroidX activity showing the added slide fragments one at a time with Skip (Back in wizard mode), Next and Done.
package com.github.paolorotolo.appintro;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves between slides only through its buttons and draws no page dots, unlike AppIntro, whose
 * pager also lets the user swipe and shows a dot indicator by default.
 */
public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current = -1;
    private boolean wizardMode;
    private ViewGroup container;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;

    /**
     * The subclass adds its slides again in every onCreate, so fragments saved by a former
     * instance are not restored beside them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        int layout = getLayoutId();
        if (layout != 0) {
            setContentView(layout);
            View root = findViewById(android.R.id.content);
            container = (ViewGroup) findPart(root, "container");
            skipButton = (Button) findPart(root, "skip");
            nextButton = (Button) findPart(root, "next");
            doneButton = (Button) findPart(root, "done");
        }
        if (container == null || skipButton == null || nextButton == null || doneButton == null) {
            setContentView(buildView());
        }
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wizardMode) {
                    showSlide(current - 1);
                } else {
                    onSkipPressed(currentSlide());
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSlide(current + 1);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDonePressed(currentSlide());
            }
        });
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v,
                                              @Nullable Bundle savedInstanceState) {
                if (f instanceof ISlideBackgroundColorHolder) {
                    ISlideBackgroundColorHolder holder = (ISlideBackgroundColorHolder) f;
                    holder.setBackgroundColor(holder.getDefaultBackgroundColor());
                }
            }
        }, false);
    }

    /** A layout of its own names its parts by the ids container, skip, next and done. */
    protected int getLayoutId() {
        return 0;
    }

    private View buildView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        skipButton = new Button(this);
        nextButton = new Button(this);
        doneButton = new Button(this);
        nextButton.setText("NEXT");
        doneButton.setText("DONE");
        bar.addView(skipButton);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(nextButton);
        bar.addView(doneButton);
        root.addView(bar);
        return root;
    }

    private static View findPart(View view, String name) {
        if (view.getId() != View.NO_ID) {
            try {
                if (name.equals(view.getResources().getResourceEntryName(view.getId()))) return view;
            } catch (Resources.NotFoundException e) {
                // an id made in code has no name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findPart(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (current < 0) {
            showSlide(0);
        } else {
            updateButtons();
        }
    }

    public void setWizardMode(boolean wizardMode) {
        this.wizardMode = wizardMode;
        updateButtons();
    }

    private Fragment currentSlide() {
        return current >= 0 && current < slides.size() ? slides.get(current) : null;
    }

    private void showSlide(int index) {
        if (index < 0 || index >= slides.size()) return;
        if (container.getId() == View.NO_ID) container.setId(View.generateViewId());
        current = index;
        Fragment slide = slides.get(index);
        // Each change replaces the slide fragment, so only the shown slide keeps a view, unlike
        // AppIntro's pager, which also keeps the neighbouring slides alive.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), slide).commitNow();
        updateButtons();
    }

    private void updateButtons() {
        boolean last = current == slides.size() - 1;
        skipButton.setText(wizardMode ? "BACK" : "SKIP");
        skipButton.setVisibility(wizardMode && current <= 0 ? View.INVISIBLE : View.VISIBLE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    /** Skip leaves the intro. */
    public void onSkipPressed(Fragment currentFragment) {
        finish();
    }

    /** Done leaves the intro. */
    public void onDonePressed(Fragment currentFragment) {
        finish();
    }
}
