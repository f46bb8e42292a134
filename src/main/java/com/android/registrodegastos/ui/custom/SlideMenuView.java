/*
 * A RelativeLayout that inflates its own menu layout, binds it with Butter Knife, and shows or
 * hides a row of navigation buttons behind a toggle icon. Each click handler calls animateMenu,
 * which slides the whole view out. When that finishes, it swaps the buttons' visibility and the
 * arrow icon, then slides the view back in with a bounce. The opened flag is the only state the
 * handlers share, and isOpen reads it. Navigation to other screens needs setActivity to have been
 * called first.
 */
package com.android.registrodegastos.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.registrodegastos.R;
import com.android.registrodegastos.ui.activities.BalanceActivity;
import com.android.registrodegastos.ui.activities.HistoricalActivity;
import com.android.registrodegastos.utils.BounceInterpolator;

public class SlideMenuView extends RelativeLayout {

    private Activity activity;
    @BindView(R.id.openMenu)
    ImageView ivOpenMenu;
    @BindView(R.id.llButtons)
    View llButtons;

    /**
     * Tracks whether the button row is meant to be shown; every click handler flips it, but
     * animateMenu never reads or sets it.
     */
    private boolean opened = false;

    public SlideMenuView(Context context) {
        super(context);
        init(null);
    }

    public SlideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SlideMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SlideMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Inflates view_slide_menu with this view as parent, so the layout's views become children of
     * this layout; binding after inflating gives ivOpenMenu and llButtons their values. The
     * AttributeSet is not read.
     */
    public void init(AttributeSet set) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_slide_menu, this);
        ButterKnife.bind(this, v);
    }

    /**
     * Must be set before the navigation items can open anything. While it is null, the Historical
     * and Balance clicks only animate; the Graphics toast needs only the view's context.
     */
    public void setActivity(Activity a) {
        this.activity = a;
    }

    @OnClick(R.id.openMenu)
    public void onOpenCloseMenu(View v) {
        // Flips the flag before animating so animateMenu receives the new state: from closed,
        // opened becomes true and the buttons are shown.
        opened = !opened;
        animateMenu(opened);
    }

    @OnClick(R.id.tvHistorical)
    public void onHistoricalClick(View v) {
        // The menu always collapses here, then the flag is flipped; when the menu was open, opened
        // goes from true to false, in step with the hidden buttons.
        animateMenu(false);
        opened = !opened;
        if (activity != null) {
            activity.startActivity(new Intent(activity, HistoricalActivity.class));
        }
    }

    @OnClick(R.id.tvGraphics)
    public void onVersusClick(View v) {
        animateMenu(false);
        opened = !opened;
        // The Graphics item only shows a short toast; no screen opens.
        Toast.makeText(getContext(),"Próximamente...",Toast.LENGTH_SHORT).show();
    }

    @OnClick(com.gestion.registros.R.id.tvBalance)
    public void onBalanceClick(View v) {
        animateMenu(false);
        opened = !opened;
        if (activity != null) {
            activity.startActivity(new Intent(activity, BalanceActivity.class));
        }
    }

    private void animateMenu(boolean in) {
        // The slide-out runs first, and the visible change waits for onAnimationEnd, so the
        // buttons and icon switch only at the end of the slide-out.
        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_left);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A true value shows llButtons with the left arrow; false removes the row from
                // layout (GONE) and shows the right arrow.
                llButtons.setVisibility(in ? VISIBLE : GONE);
                ivOpenMenu.setImageResource(in ? R.drawable.ic_left : R.drawable.ic_right);
                Animation ain = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
                // The slide-in uses the project's BounceInterpolator in place of whatever the
                // animation resource defines.
                ain.setInterpolator(new BounceInterpolator(0.3, 7));
                startAnimation(ain);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(a);
    }

    public boolean isOpen() {
        return opened;
    }

    /**
     * Closes by toggling, so it hides the menu only when opened is true; with the menu already
     * closed, the same call opens it.
     */
    public void close() {
        onOpenCloseMenu(null);
    }
}
