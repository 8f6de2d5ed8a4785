package app.quanonex.church.main.giving.charity.list

import android.os.Handler
import android.os.Looper
import android.view.View
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.widget.recyclerview.getResources
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowCharityBinding
import com.google.android.material.textview.MaterialTextView
import kotlin.math.max

class CharityRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowCharityBinding.bind(itemView)
    /**
     * Null until updateWith runs, so the amount callbacks do nothing before the first bind.
     */
    private var charityViewModel: CharityViewModel? = null

    var onCharityClicked: ((CharityViewModel) -> Unit)? = null
    var onCharityAmountClicked: ((CharityViewModel) -> Unit)? = null
    var onCharityAmountUpdated: ((CharityViewModel, Double) -> Unit)? = null

    private val initialSpeed = 300L
    lateinit var increaseAmountRunnable: Runnable
    private val increaseAmountHandler = Handler(Looper.getMainLooper())
    lateinit var decreaseAmountRunnable: Runnable
    private val decreaseAmountHandler = Handler(Looper.getMainLooper())
    private var speed: Long = 300L
    private var amount: Double = 0.0

    init {
        // Forwards row taps to itemView so listeners set on itemView handle them.
        binding.charityRowContainer.setOnClickListener { itemView.callOnClick() }
        binding.charityRowContainer.setOnLongClickListener { itemView.performLongClick() }
        increaseAmountRunnable = Runnable { onIncreasePressTick() }
        binding.increaseAmountButton.setOnLongClickListener {
            // Starts ticking at once; returning the posted result consumes the long click.
            increaseAmountHandler.postDelayed(increaseAmountRunnable, 0L)
        }
        decreaseAmountRunnable = Runnable { onDecreasePressTick() }
        binding.decreaseAmountButton.setOnLongClickListener {
            decreaseAmountHandler.postDelayed(decreaseAmountRunnable, 0L)
        }
        binding.donationAmountTextView.setOnClickListener { onCharityAmountClicked() }
        binding.donationAmountTextView.setOnLongClickListener { itemView.performLongClick() }
    }

    fun updateWith(charityViewModel: CharityViewModel) {
        val charity = charityViewModel.charity
        this.charityViewModel = charityViewModel

        setAmount(charityViewModel.amount)

        binding.charityRowTitleTextView.text = charity.getName(getResources())
        // Single taps report the new amount at once, while long presses report only on release.
        binding.decreaseAmountButton.setOnClickListener {
            decreaseAmount(isLongPress = false)
            onAmountUpdated()
        }
        binding.increaseAmountButton.setOnClickListener {
            increaseAmount(isLongPress = false)
            onAmountUpdated()
        }
    }

    // Repeats while the button stays pressed, speeding up each time
    private fun onIncreasePressTick() {
        if (binding.increaseAmountButton.isPressed) {
            increaseAmount(isLongPress = true)
            increaseAmountHandler.postDelayed(increaseAmountRunnable, speed)
        } else {
            // The button was released, so one report covers every step of the long press.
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
        // Both buttons share this speed. Each tick shortens the delay by 50 ms down to a floor of
        // 50 ms: 300, 250, …, 50.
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
        // Clamps at zero, so a step below zero lands on 0.0.
        amount = max(0.0, newAmount)
        updateUI(amount)
    }

    private fun updateUI(amount: Double) {
        binding.decreaseAmountButton.isEnabled = getCanDecreaseAmount()
        binding.increaseAmountButton.isEnabled = getCanIncreaseAmount()
        binding.donationAmountTextView.text = amount.formatAsCurrency()
    }

    private fun getCanDecreaseAmount(): Boolean {
        return amount > 0
    }

    // Highest amount that still allows one more step
    private fun getCanIncreaseAmount(): Boolean {
        // 7499.5 + 0.5 caps the amount at 7500.0.
        return amount <= 7499.5
    }

    companion object {
        /**
         * 0.5 is exact in binary, so repeated steps on the Double amount never drift.
         */
        private const val AMOUNT_STEP: Float = 0.5F
    }

    val charityRowTitleTextView: MaterialTextView
        get() = binding.charityRowTitleTextView
}
