/*
 * Runs the payment screen. onCreate launches the load on a scope that runs on the main thread, and
 * show stores the resulting State in a ViewModel and sets the content view. A Loaded state gets
 * one of three payment layouts, chosen by the payload's layout number, with a tap zone view added
 * over it. Any other state gets the unavailable layout. prepare resets the state and hands the
 * intent's extras to OutcomeLoader, and execute wraps a Payload and shows it or the failure.
 */
package com.s.s

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.s.ah.CancelButtonBinding
import com.s.ah.ContactlessPaymentFragmentBinding
import com.s.ah.ContactlessPaymentFragmentBottomBinding
import com.s.ah.ContactlessPaymentFragmentDefaultBinding
import com.s.ah.TransactionIncludeBinding
import com.s.model.Payload
import com.s.state.State
import com.stripe.cots.R
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The payment screen: loads the request it was started with, then shows the contactless
 * payment layout with the request's tap zone over it.
 */
class HostActivity : ClickHost() {

    /** Keeps the screen's [State] across configuration changes. */
    class StateModel : ViewModel() {
        /**
         * Starts as Loading. Because it lives in a ViewModel, it outlives a configuration change,
         * so a recreated screen sees the state the last one set.
         */
        var state: State = State.Loading
    }

    private val model: StateModel by lazy {
        ViewModelProvider(
            ViewModelStoreLambda(this).invoke(),
            ViewModelFactoryLambda(this).invoke(),
            CreationExtrasLambda(null, this).invoke()
        ).get(StateModel::class.java)
    }

    private val main = Handler(Looper.getMainLooper())
    /**
     * Each coroutine step is posted to the main looper, so results may touch views. SupervisorJob
     * keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Executor { main.post(it) }.asCoroutineDispatcher())

    /** The tap zone shown, once loaded. */
    var tapZone: TapZoneHolder<*>? = null
        private set

    public override fun getState(): State = model.state

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.launch(block = LoadOutcomeLambda(this))
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun show(state: State) {
        // This is stored before the view changes, so getState, which ClickHost checks on a click,
        // already reports the state being shown.
        model.state = state
        val root = if (state is State.Loaded) showPayment(state.payload) else
            layoutInflater.inflate(R.layout.cots_payment_unavailable, null)
        root.setOnClickListener(HostClickListener(this))
        setContentView(root)
    }

    private fun showPayment(payload: Payload): ViewGroup {
        val root: ViewGroup
        val transaction: TransactionIncludeBinding
        val cancelBox: CancelButtonBinding
        // 1 picks the top layout, 2 the bottom one, and any other number, 0 included, picks the
        // default. The three bindings name their includes differently, so each branch assigns the
        // views itself.
        when (payload.layout) {
            LAYOUT_TOP -> ContactlessPaymentFragmentBinding.inflate(layoutInflater, null, false).let {
                root = it.root as ViewGroup; transaction = it.transactionInclude; cancelBox = it.cancelBox
            }
            LAYOUT_BOTTOM -> ContactlessPaymentFragmentBottomBinding.inflate(layoutInflater, null, false).let {
                root = it.root as ViewGroup; transaction = it.transaction; cancelBox = it.cancelBinding
            }
            else -> ContactlessPaymentFragmentDefaultBinding.inflate(layoutInflater, null, false).let {
                root = it.root as ViewGroup; transaction = it.transaction; cancelBox = it.cancelBinding
            }
        }
        // For example, with USD and an amount of 1234, formattedAmount gives 12.34 in the default
        // locale's format, such as $12.34 in a US locale.
        transaction.amountTextView.text = payload.formattedAmount()
        cancelBox.cancelButton.setOnClickListener { finish() }
        // An unknown zone number falls back to the fixed zone. The center zone takes only the
        // vertical bias, so any horizontal bias is ignored there.
        val zone = when (payload.zone) {
            ZONE_START -> TapZoneHolder.StartZone()
            ZONE_END -> TapZoneHolder.EndZone()
            ZONE_CENTER -> TapZoneHolder.CenterZone(payload.verticalBias)
            ZONE_CONFIGURABLE -> TapZoneHolder.ConfigurableZone(payload.verticalBias, payload.horizontalBias)
            else -> TapZoneHolder.FixedZone()
        }
        // The zone is added after the payment layout, so it is the root's last child and draws
        // above it.
        root.addView(zone.inflate(layoutInflater, root).root)
        tapZone = zone
        return root
    }

    companion object {
        const val LAYOUT_TOP = 1
        const val LAYOUT_BOTTOM = 2
        const val ZONE_START = 1
        const val ZONE_END = 2
        const val ZONE_CENTER = 3
        const val ZONE_CONFIGURABLE = 4

        /** Marks the screen loading and hands its request to [OutcomeLoader]. */
        fun prepare(host: HostActivity) {
            host.model.state = State.Loading
            // OutcomeLoader.load reads this field. A missing bundle reads as empty, which gives
            // amount 0 and the default locale's currency.
            OutcomeLoader.request = host.intent.extras
        }

        /** Shows the payload, or the unavailable screen when it was not built. */
        fun execute(host: HostActivity, payload: Payload) {
            val loaded = State.Loaded(payload)
            // A Loaded state whose isBuilt is false is swapped for State.Failed, which show
            // renders with the unavailable layout.
            host.show(if (loaded.isBuilt) loaded else State.Failed)
        }
    }
}
