/*
 * Wraps view bindings for a tap zone screen and places the inflated zone inside a ConstraintLayout
 * according to its vertical and horizontal bias. A caller picks a subclass, calls inflate with a
 * LayoutInflater and parent, then reads views through the abstract getters, which each subclass
 * maps onto its own binding's fields. inflate stores the binding, scales the container by zone
 * type and adds margins only on edges the zone is pinned to. Getters work only between inflate and
 * clear, because they unwrap the stored binding with !!. ConfigurableZone also carries private
 * char-transforming helpers that run under shared locks.
 */
package com.s.s

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sdk.databinding.ConfigurableZoneBinding
import com.sdk.databinding.ContainerZoneBinding
import com.sdk.databinding.FixedZoneBinding
import com.sdk.decoder.ShiftCipherState
import com.s.o.SyncLocks
import com.stripe.cots.R

/**
 * The three constructor values are fixed per instance: zoneType chooses height or width scaling,
 * and a bias of exactly 0 or 1 marks an edge-pinned zone that gets margins.
 */
sealed class TapZoneHolder<T : ViewBinding>(
    private val verticalBias: Float,
    private val horizontalBias: Float,
    private val zoneType: Int
) {

    fun getZoneType() = zoneType
    /**
     * Null until inflate runs and null again after clear; isBound reports which state holds.
     */
    private var binding: T? = null

    protected fun getBinding(): T? = binding

    fun isBound(): Boolean = binding != null


    /**
     * Returns the generated binding's inflate reference; inflate calls it with attachToParent
     * false, so the returned root is not added to the parent and the caller must attach it.
     */
    protected abstract fun getBindingInflater(): Function3<LayoutInflater, ViewGroup, Boolean, T>

    abstract fun getPanel(): ConstraintLayout

    abstract fun getContainer(): ConstraintLayout

    abstract fun getLabel(): TextView

    abstract fun getLeftZone(): View

    abstract fun getIndicator(): View

    abstract fun getHighlight(): View

    abstract fun getTouchArea(): View

    abstract fun getRightZone(): View

    abstract fun getContentRow(): LinearLayout

    abstract fun getTopPanel(): ConstraintLayout

    abstract fun getMiddlePanel(): ConstraintLayout

    abstract fun getBottomPanel(): ConstraintLayout

    abstract fun getOuterPanel(): ConstraintLayout

    abstract fun getTitle(): TextView

    abstract fun getMessage(): TextView

    abstract fun getActionButton(): Button


    /**
     * Example: FixedZone has biases 0.2 and 0.5, neither of which is 0 or 1, so all four margins
     * stay 0 and only the biases and width scaling change; a StartZone with vertical bias 0 gets
     * the large side margins and the small top and bottom margins.
     */
    fun inflate(inflater: LayoutInflater, parent: ViewGroup): T {
        // The binding must be stored first, because applyScaling and getContainer read it through
        // getBinding()!!.
        binding = getBindingInflater().invoke(inflater, parent, false)
        applyScaling(zoneType)
        // This is the same LayoutParams object that applyScaling just changed, so scaling and
        // margins end up on one object; the cast requires the container's parent in the layout to
        // be a ConstraintLayout.
        val layoutParams = getContainer().layoutParams as ConstraintLayout.LayoutParams

        // Side margins only when the zone is pinned to the left or right edge
        var margin = 0
        // Only an exact 0 or 1 matches, so a bias such as 0.99 gets no side margin.
        if (horizontalBias == 0f || horizontalBias == 1f) {
            margin = getContainer().context.resources.getDimension(R.dimen.cots_large_margin).toInt()
        }

        // Vertical margins only when the zone is pinned to the top or bottom edge
        var verticalMargin = 0
        if (verticalBias == 0f || verticalBias == 1f) {
            verticalMargin =
                getContainer().context.resources.getDimension(R.dimen.cots_tap_zone_small_margin).toInt()
        }
        layoutParams.verticalBias = verticalBias
        layoutParams.horizontalBias = horizontalBias
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        layoutParams.topMargin = verticalMargin
        layoutParams.bottomMargin = verticalMargin

        // Changing fields on LayoutParams in place does not start a new layout pass, so the
        // container and title are asked to lay out again.
        getContainer().requestLayout()
        getTitle().requestLayout()
        // Never null here, since the binding was set at the start of this call.
        return getBinding()!!
    }

    /**
     * After this, every getter that goes through the binding throws until inflate runs again; the
     * inflated views are not removed from any parent here.
     */
    fun clear() {
        binding = null
    }

    // Types 0 and 8 scale the container's height, all others its width
    private fun applyScaling(type: Int) {
        // Both branches read the same scaling resource, so only the axis differs.
        if (type == 8 || type == 0) {
            (getContainer().layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight =
                getBinding()!!.root.context.resources.getFloat(R.dimen.cots_tap_zone_scaling)
        } else {
            (getContainer().layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
                getBinding()!!.root.context.resources.getFloat(R.dimen.cots_tap_zone_scaling)
        }
    }


    /**
     * Fixed at vertical bias 0.2, horizontal bias 0.5 and type 1, so inflate gives it width
     * scaling and no margins. Its layout has fewer distinct views: indicator, highlight and right
     * zone all return touchArea, and the outer panel is the same panel that getPanel returns.
     */
    class FixedZone : TapZoneHolder<FixedZoneBinding>(0.2f, 0.5f, 1) {

        private val bindingInflater: Function3<LayoutInflater, ViewGroup, Boolean, FixedZoneBinding> =
            FixedZoneBinding::inflate

        override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup, Boolean, FixedZoneBinding> {
            return bindingInflater
        }

        /**
         * Throws NullPointerException if called before inflate or after clear; every getter below
         * relies on it.
         */
        private fun binding(): FixedZoneBinding {
            return getBinding()!!
        }

        override fun getContainer(): ConstraintLayout {
            return binding().container
        }

        override fun getLabel(): TextView {
            return binding().label
        }

        override fun getLeftZone(): View {
            return binding().leftZone
        }

        override fun getIndicator(): View {
            return binding().touchArea
        }

        override fun getHighlight(): View {
            return binding().touchArea
        }

        override fun getTouchArea(): View {
            return binding().touchArea
        }

        override fun getRightZone(): View {
            return binding().touchArea
        }

        override fun getContentRow(): LinearLayout {
            return binding().contentRow
        }

        override fun getTopPanel(): ConstraintLayout {
            return binding().topPanel
        }

        override fun getPanel(): ConstraintLayout {
            return binding().panel
        }

        override fun getMiddlePanel(): ConstraintLayout {
            return binding().middlePanel
        }

        override fun getBottomPanel(): ConstraintLayout {
            return binding().bottomPanel
        }

        override fun getOuterPanel(): ConstraintLayout {
            return binding().panel
        }

        override fun getTitle(): TextView {
            return binding().title
        }

        override fun getMessage(): TextView {
            return binding().messageLayout.text
        }

        override fun getActionButton(): Button {
            return binding().buttonLayout.button
        }
    }


    /**
     * Shared base for StartZone, EndZone and CenterZone, all using ContainerZoneBinding: the tap
     * zone views sit in the nested tapZoneContainer, while title, message and button come from the
     * outer binding.
     */
    sealed class ContainerZone(
        verticalBias: Float,
        horizontalBias: Float,
        zoneType: Int
    ) : TapZoneHolder<ContainerZoneBinding>(verticalBias, horizontalBias, zoneType) {

        private fun binding(): ContainerZoneBinding {
            return getBinding()!!
        }

        override fun getContainer(): ConstraintLayout {
            return binding().tapZoneContainer.container
        }

        override fun getLabel(): TextView {
            return binding().tapZoneContainer.label
        }

        override fun getLeftZone(): View {
            return binding().tapZoneContainer.leftZone
        }

        override fun getIndicator(): View {
            return binding().tapZoneContainer.indicator
        }

        override fun getHighlight(): View {
            return binding().tapZoneContainer.highlight
        }

        override fun getTouchArea(): View {
            return binding().tapZoneContainer.touchArea
        }

        override fun getRightZone(): View {
            return binding().tapZoneContainer.rightZone
        }

        override fun getContentRow(): LinearLayout {
            return binding().tapZoneContainer.contentRow
        }

        override fun getTopPanel(): ConstraintLayout {
            return binding().tapZoneContainer.topPanel
        }

        override fun getPanel(): ConstraintLayout {
            return binding().tapZoneContainer.panel
        }

        override fun getMiddlePanel(): ConstraintLayout {
            return binding().tapZoneContainer.middlePanel
        }

        override fun getBottomPanel(): ConstraintLayout {
            return binding().tapZoneContainer.bottomPanel
        }

        override fun getOuterPanel(): ConstraintLayout {
            return binding().tapZoneContainer.outerPanel
        }

        override fun getTitle(): TextView {
            return binding().title
        }

        override fun getMessage(): TextView {
            return binding().messageLayout.text
        }

        override fun getActionButton(): Button {
            return binding().buttonLayout.button
        }

        private val inflaterRef: Function3<LayoutInflater, ViewGroup, Boolean, ContainerZoneBinding> =
            ContainerZoneBinding::inflate

        override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup, Boolean, ContainerZoneBinding> {
            return inflaterRef
        }
    }

    /**
     * The horizontalBias argument is not forwarded; 0f is always passed, pinning the zone to the
     * left so inflate adds side margins. The no-argument form also uses vertical bias 0, which
     * adds top and bottom margins.
     */
    class StartZone(verticalBias: Float, horizontalBias: Float, zoneType: Int) :
        ContainerZone(verticalBias, 0f, zoneType) {
        constructor() : this(0f, 0f, 1)
    }

    /**
     * Like StartZone but pinned right with bias 1f; the no-argument form uses vertical bias 0 and
     * type 1, so it gets margins on all four sides.
     */
    class EndZone(verticalBias: Float, horizontalBias: Float, zoneType: Int) :
        ContainerZone(verticalBias, 1f, zoneType) {
        constructor() : this(0f, 1f, 1)
    }

    /**
     * Horizontal bias 0.5 gives no side margins, and type 1 scales the width; top and bottom
     * margins appear only for vertical bias 0 or 1.
     */
    class CenterZone(verticalBias: Float) : ContainerZone(verticalBias, 0.5f, 1)

    /**
     * Defaults centre the zone horizontally with type 1, but unlike the classes above, any
     * horizontal bias and type can be passed. Its view getters follow ContainerZone's mapping over
     * ConfigurableZoneBinding.
     */
    class ConfigurableZone(
        verticalBias: Float,
        horizontalBias: Float = 0.5f,
        zoneType: Int = 1
    ) : TapZoneHolder<ConfigurableZoneBinding>(verticalBias, horizontalBias, zoneType) {
        private val bindingInflater: Function3<LayoutInflater, ViewGroup, Boolean, ConfigurableZoneBinding> =
            ConfigurableZoneBinding::inflate


        override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup, Boolean, ConfigurableZoneBinding> {
            return bindingInflater
        }

        private fun binding(): ConfigurableZoneBinding {
            return getBinding()!!
        }

        override fun getContainer(): ConstraintLayout {
            return binding().tapZoneContainer.container
        }

        override fun getLabel(): TextView {
            return binding().tapZoneContainer.label
        }

        override fun getLeftZone(): View {
            return binding().tapZoneContainer.leftZone
        }

        override fun getIndicator(): View {
            return binding().tapZoneContainer.indicator
        }

        override fun getHighlight(): View {
            return binding().tapZoneContainer.highlight
        }

        override fun getTouchArea(): View {
            return binding().tapZoneContainer.touchArea
        }

        override fun getRightZone(): View {
            return binding().tapZoneContainer.rightZone
        }

        override fun getContentRow(): LinearLayout {
            return binding().tapZoneContainer.contentRow
        }

        override fun getTopPanel(): ConstraintLayout {
            return binding().tapZoneContainer.topPanel
        }

        override fun getPanel(): ConstraintLayout {
            return binding().tapZoneContainer.panel
        }

        override fun getMiddlePanel(): ConstraintLayout {
            return binding().tapZoneContainer.middlePanel
        }

        override fun getBottomPanel(): ConstraintLayout {
            return binding().tapZoneContainer.bottomPanel
        }

        override fun getOuterPanel(): ConstraintLayout {
            return binding().tapZoneContainer.outerPanel
        }

        override fun getTitle(): TextView {
            return binding().title
        }

        override fun getMessage(): TextView {
            return binding().messageLayout.text
        }

        override fun getActionButton(): Button {
            return binding().buttonLayout.button
        }

        companion object {
            /**
             * These feed the two helpers below: offset is subtracted from every char in
             * decodeShifted, while key and table are read by decodeXor.
             */
            private var key = 5045327283275744851L
            private var offset = 24
            private var table: CharArray = "".toCharArray()

            // Shifts every char, then optionally rotates and reverses the result
            private fun decodeShifted(shift: Int, rotation: Int, encoded: String?, reversed: Boolean, length: Int): String {
                val chars = encoded?.toCharArray()
                synchronized(ShiftCipherState.lock) {
                    var result = CharArray(length)
                    ShiftCipherState.index = 0
                    while (ShiftCipherState.index < length) {
                        ShiftCipherState.current = chars!![ShiftCipherState.index]
                        // Char arithmetic on codes: with shift 30 and offset 24, 'A' (code 65)
                        // becomes code 71, 'G'.
                        result[ShiftCipherState.index] = ShiftCipherState.current + shift
                        val position = ShiftCipherState.index
                        result[position] = result[position] - offset
                        ShiftCipherState.index = position + 1
                    }
                    // Rotates left by rotation: for abcde with rotation 2, the first two chars
                    // move to the end and the rest to the front, giving cdeab; a rotation of 0
                    // skips this step.
                    if (rotation > 0) {
                        ShiftCipherState.rotation = rotation
                        val copy = CharArray(length)
                        System.arraycopy(result, 0, copy, 0, length)
                        System.arraycopy(copy, 0, result, length - ShiftCipherState.rotation, ShiftCipherState.rotation)
                        System.arraycopy(copy, ShiftCipherState.rotation, result, 0, length - ShiftCipherState.rotation)
                    }
                    // Reversal runs after rotation, so cdeab from the example above becomes baedc.
                    if (reversed) {
                        val reversedChars = CharArray(length)
                        ShiftCipherState.index = 0
                        while (ShiftCipherState.index < length) {
                            reversedChars[ShiftCipherState.index] = result[length - ShiftCipherState.index - 1]
                            ShiftCipherState.index++
                        }
                        result = reversedChars
                    }
                    return String(result)
                }
            }

            // XORs a slice of the table with a position-dependent key and the seed char
            private fun decodeXor(seed: Char, length: Int, start: Int): String {
                synchronized(SyncLocks.lock) {
                    val result = CharArray(length)
                    SyncLocks.index = 0
                    while (SyncLocks.index < length) {
                        val position = SyncLocks.index
                        // position * key is Long arithmetic and can wrap; at position 0 that term
                        // is 0, so the first char is just the table char xor seed. Converting to
                        // Int and then Char keeps only the low 16 bits.
                        result[position] = (table[start + position].code.toLong() xor (position * key) xor seed.code.toLong())
                            .toInt().toChar()
                        SyncLocks.index = position + 1
                    }
                    return String(result)
                }
            }
        }
    }
}
