/*
 * Binds one charity row: it shows the charity's name and a donation amount that the plus and minus
 * buttons change in 0.5 steps. A tap steps the amount once and reports it right away through
 * onCharityAmountUpdated. A long press posts a repeating runnable on a main-looper handler, which
 * keeps stepping while the button stays pressed, shortens its delay each time, and reports the
 * amount once after release. Every change goes through setAmount, which clamps at zero and redraws
 * the text and both buttons' enabled states. Callbacks are skipped until updateWith has bound a
 * view model.
 */
package app.quanonex.church.main.giving.charity.list

import android.os.Handler
import android.os.Looper
import android.view.View
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowCharityBinding
import com.google.android.material.textview.MaterialTextView
import kotlin.math.max

class CharityRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowCharityBinding.bind(itemView)
    /**
     * Set by updateWith; while it is null, the amount-updated and amount-clicked callbacks are not
     * invoked.
     */
    private var charityViewModel: CharityViewModel? = null

    var onCharityClicked: ((CharityViewModel) -> Unit)? = null
    var onCharityAmountClicked: ((CharityViewModel) -> Unit)? = null
    var onCharityAmountUpdated: ((CharityViewModel, Double) -> Unit)? = null

    private val initialSpeed = 300L
    lateinit var increaseAmountRunnable: Runnable
    /**
     * Main-looper handlers, so ticks run on the UI thread and may touch views; increase and
     * decrease each have their own handler.
     */
    private val increaseAmountHandler = Handler(Looper.getMainLooper())
    lateinit var decreaseAmountRunnable: Runnable
    private val decreaseAmountHandler = Handler(Looper.getMainLooper())
    /**
     * Delay in ms before the next long-press tick; it falls by 50 per tick to a floor of 50 (300,
     * then 250, 200, 150, 100, 50, 50…), and release restores initialSpeed.
     */
    private var speed: Long = 300L
    /**
     * Never negative, because every write goes through setAmount.
     */
    private var amount: Double = 0.0

    init {
        binding.charityRowContainer.setOnClickListener(CharityRowClickListener(this, 2))
        binding.charityRowContainer.setOnLongClickListener(CharityRowViewLongClickListener(itemView, 0))
        increaseAmountRunnable = CharityRowRunnable(this, 0)
        binding.increaseAmountButton.setOnLongClickListener(CharityRowLongClickListener(this, 0))
        decreaseAmountRunnable = CharityRowRunnable(this, 1)
        binding.decreaseAmountButton.setOnLongClickListener(CharityRowLongClickListener(this, 1))
        binding.donationAmountTextView.setOnClickListener { onCharityAmountClicked() }
        binding.donationAmountTextView.setOnLongClickListener(CharityRowViewLongClickListener(itemView, 1))
    }

    fun updateWith(charityViewModel: CharityViewModel) {
        val charity = charityViewModel.charity
        this.charityViewModel = charityViewModel

        // Replaces the local amount with the model's value and redraws the text and the button
        // states to match.
        setAmount(charityViewModel.amount)

        binding.charityRowTitleTextView.text = charity.getName(resources)
        binding.decreaseAmountButton.setOnClickListener(CharityRowClickListener(this, 1))
        binding.increaseAmountButton.setOnClickListener(CharityRowClickListener(this, 0))
    }

    // Repeats while the button stays pressed, speeding up each time
    private fun onIncreasePressTick() {
        // Once the button is released, the chain stops: nothing new is posted, speed resets and
        // the final amount is reported a single time.
        if (binding.increaseAmountButton.isPressed) {
            increaseAmount(isLongPress = true)
            increaseAmountHandler.postDelayed(increaseAmountRunnable, speed)
        } else {
            resetSpeedAndNotifyAmountUpdated()
        }
    }

    private fun onDecreasePressTick() {
        if (binding.decreaseAmountButton.isPressed) {
            decreaseAmount(isLongPress = true)
            decreaseAmountHandler.postDelayed(decreaseAmountRunnable, speed)
        } else {
            resetSpeedAndNotifyAmountUpdated()
        }
    }

    private fun increaseAmount(isLongPress: Boolean) {
        // Only long-press ticks speed up; the check keeps speed from dropping below 50.
        if (isLongPress && speed > 50) speed -= 50
        if (getCanIncreaseAmount()) {
            setAmount(amount + AMOUNT_STEP)
        }
    }

    private fun decreaseAmount(isLongPress: Boolean) {
        if (isLongPress && speed > 50) speed -= 50
        if (getCanDecreaseAmount()) {
            setAmount(amount - AMOUNT_STEP)
        }
    }

    private fun onAmountUpdated() {
        charityViewModel?.let { charityViewModel ->
            onCharityAmountUpdated?.invoke(charityViewModel, amount)
        }
    }

    private fun onCharityAmountClicked() {
        charityViewModel?.let { charityViewModel ->
            onCharityAmountClicked?.invoke(charityViewModel)
        }
    }

    private fun resetSpeedAndNotifyAmountUpdated() {
        speed = initialSpeed
        onAmountUpdated()
    }

    private fun setAmount(newAmount: Double) {
        // Clamps below zero, e.g. 0.3 minus 0.5 gives 0.0 rather than -0.2; there is no upper
        // clamp here, so getCanIncreaseAmount alone limits growth.
        amount = max(0.0, newAmount)
        updateUI(amount)
    }

    private fun updateUI(amount: Double) {
        // Both buttons are re-evaluated on every change, so reaching zero disables minus and
        // leaving 7500 re-enables plus.
        binding.decreaseAmountButton.isEnabled = getCanDecreaseAmount()
        binding.increaseAmountButton.isEnabled = getCanIncreaseAmount()
        binding.donationAmountTextView.text = amount.formatAsCurrency()
    }

    private fun getCanDecreaseAmount(): Boolean {
        return amount > 0
    }

    // Highest amount that still allows one more step
    private fun getCanIncreaseAmount(): Boolean {
        // 7499.5 still passes, so one more step reaches 7500.0, after which the increase button is
        // disabled.
        return amount <= 7499.5
    }

    companion object {
        /**
         * 0.5 is exact as a Float, so widening it to Double when it is added to amount adds no
         * rounding error.
         */
        private const val AMOUNT_STEP: Float = 0.5F

        @JvmStatic
        fun onIncreaseClick(holder: CharityRowViewHolder, view: View) {
            holder.increaseAmount(isLongPress = false)
            // A tap reports at once, unlike a long press, and it reports even when the step was
            // refused at a limit and the amount did not change.
            holder.onAmountUpdated()
        }

        @JvmStatic
        fun onDecreaseClick(holder: CharityRowViewHolder, view: View) {
            holder.decreaseAmount(isLongPress = false)
            holder.onAmountUpdated()
        }

        @JvmStatic
        fun onRowClick(holder: CharityRowViewHolder, view: View) {
            holder.itemView.callOnClick()
        }

        /**
         * A tap on the row, as a [SelectGroupRowClickListener] that holds the item view.
         */
        @JvmStatic
        fun handleClick(itemView: View, clickedView: View) {
            itemView.callOnClick()
        }

        @JvmStatic
        fun onIncreaseLongClick(holder: CharityRowViewHolder, view: View): Boolean =
            holder.increaseAmountHandler.postDelayed(holder.increaseAmountRunnable, 0L)

        @JvmStatic
        fun onDecreaseLongClick(holder: CharityRowViewHolder, view: View): Boolean =
            holder.decreaseAmountHandler.postDelayed(holder.decreaseAmountRunnable, 0L)

        @JvmStatic
        fun repeatIncrease(holder: CharityRowViewHolder) {
            holder.onIncreasePressTick()
        }

        @JvmStatic
        fun repeatDecrease(holder: CharityRowViewHolder) {
            holder.onDecreasePressTick()
        }

        /**
         * Long presses on the title are passed on to the item view.
         */
        @JvmStatic
        fun onNameLongClick(itemView: View, view: View): Boolean = itemView.performLongClick()

        /**
         * Long presses on the amount are passed on to the item view.
         */
        @JvmStatic
        fun onDescriptionLongClick(itemView: View, view: View): Boolean = itemView.performLongClick()
    }

    val charityRowTitleTextView: MaterialTextView
        get() = binding.charityRowTitleTextView
}
