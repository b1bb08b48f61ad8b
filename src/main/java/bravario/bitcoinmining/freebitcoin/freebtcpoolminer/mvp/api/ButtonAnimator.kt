/*
 * Scales a view through chains of ViewPropertyAnimator steps to give press and release feedback.
 * Each step starts the next one from the end callback of the step before it. animateScale sets
 * both axes and attaches a listener from createListener, which passes on only the start and end
 * events. animatePress shrinks the view and then restores it, using the animating flag to ignore
 * presses until its sequence ends; animateRelease has no such guard.
 */
package bravario.bitcoinmining.freebitcoin.freebtcpoolminer.mvp.api

import android.animation.Animator
import android.view.View

class ButtonAnimator {

    /**
     * Timing and scale values shared by every instance; the private setters let only this class
     * change them.
     */
    companion object {
        var scaleDown = 0.9f
            private set

        var scaleUp = 1f
            private set

        var pressDuration = 100L
            private set

        var releaseDuration = 80L
            private set

        var overshootScale = 1.15f
            private set

        var restScale = 1f
            private set
    }

    /**
     * Set when animatePress begins and cleared only in its last end callback, after onFinish has
     * run.
     */
    var animating = false

    fun animatePress(view: View, onStart: () -> Unit, onFinish: () -> Unit) {
        if(!animating) {
            animating = true

            // onStart fires as the shrink begins, and the restore to scaleUp starts from the
            // shrink's end callback, so a press takes two pressDuration steps, 200 ms with the
            // defaults.
            animateScale(view, scaleDown, pressDuration, { onStart() }, {
                animateScale(view, scaleUp, pressDuration, { }, {
                    onFinish()
                    animating = false
                })
            })
        }
    }

    // Bounces the view three times between the overshoot and the rest scale.
    fun animateRelease(view: View, onFinish: () -> Unit) {
        animateScale(view, overshootScale, releaseDuration, { }, {
            animateScale(view, restScale, releaseDuration, { }, {
                animateScale(view, overshootScale, releaseDuration, { }, {
                    animateScale(view, restScale, releaseDuration, { }, {
                        animateScale(view, overshootScale, releaseDuration, { }, {
                            animateScale(view, restScale, releaseDuration, { }, {
                                onFinish()
                            })
                        })
                    })
                })
            })
        })
    }

    /**
     * view.animate() returns the view's single animator, so each step replaces the listener set by
     * the step before.
     */
    fun animateScale(view: View, scale: Float, duration: Long, onStart: () -> Unit, onFinish: () -> Unit) {
        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(duration)
                .setListener(createListener(onStart, onFinish))
                .start()
    }

    /**
     * Cancel and repeat events do nothing here.
     */
    fun createListener(onStart: () -> Unit, onFinish: () -> Unit): Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator?) {

        }

        override fun onAnimationEnd(animator: Animator?) {
            onFinish()
        }

        override fun onAnimationCancel(animator: Animator?) {

        }

        override fun onAnimationStart(animator: Animator?) {
            onStart()
        }
    }
}
