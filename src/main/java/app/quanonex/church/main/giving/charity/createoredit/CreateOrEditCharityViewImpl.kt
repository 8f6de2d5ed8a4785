/*
 * Shows a form for a charity's name and description and forwards every edit and button tap to
 * `delegate`, while all displayed state is read from `dataSource`. `updateUI` copies that state
 * into the fields and the toolbar menu items. It runs once in `onCreate`, before the menu exists,
 * and again in `onCreateOptionsMenu`. The menu items are nullable so the first pass can skip them.
 * In edit mode the name field is locked, and keyboard focus goes to the description instead.
 */
package app.quanonex.church.main.giving.charity.createoredit

import android.view.Menu
import android.view.MenuItem

import app.quanonex.church.R
import app.quanonex.church.authorizewithpin.AuthorizeWithPinViewImpl
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.databinding.ViewCreateOrEditCharityBinding

class CreateOrEditCharityViewImpl : AuthorizeWithPinViewImpl(), CreateOrEditCharityView {
    
    /**
     * Assigned in `onCreate`, so touching it earlier throws because it is `lateinit`.
     */
    private lateinit var binding: ViewCreateOrEditCharityBinding
    
    /**
     * Both must be set before `onCreate`, which reads `isEditing` and wires the text listeners to
     * the delegate.
     */
    override lateinit var delegate: CreateOrEditCharityView.Delegate
    override lateinit var dataSource: CreateOrEditCharityView.DataSource
    
    /**
     * Null until `onCreateOptionsMenu` runs, so `updateUI` uses safe calls and works before and
     * after the menu exists.
     */
    private var finishMenuItem: MenuItem? = null
    private var activityIndicatorMenuItem: MenuItem? = null
    
    /**
     * These getters query `dataSource` on every access, so each `updateUI` shows the current
     * values and nothing is cached here.
     */
    private val canFinish: Boolean
        get() = dataSource.canFinish()
    
    private val description: String
        get() = dataSource.description()
    
    private val isEditing: Boolean
        get() = dataSource.isEditing()
    
    private val isLoading: Boolean
        get() = dataSource.isLoading()
    
    private val name: String
        get() = dataSource.name()
    
    override fun navigateBack(isModal: Boolean) {
        hideKeyboard()
        finish(ModalPopActivityTransition)
    }
    
    override fun onBackButtonClicked() = delegate.onBackButtonClicked()
    
    override fun onCreate() {
        super.onCreate()
        binding = ViewCreateOrEditCharityBinding.inflate(layoutInflater).apply { setContentView(root) }
        
        // The title is picked from `isEditing`: `item_edit` when editing an existing charity,
        // `item_add` otherwise.
        initialiseToolbar(
            R.drawable.ic_arrow_left,
            getString(if (isEditing) R.string.item_edit else R.string.item_add)
        )
        
        // An existing charity's name cannot be changed here; only its description stays editable.
        binding.createOrEditCharityNameTextField.isEnabled = !isEditing
        binding.createOrEditCharityNameTextField.onTextChangedListener = delegate::onNameChanged
        binding.createOrEditCharityDescriptionTextField.onTextChangedListener = delegate::onDescriptionChanged
        
        // First pass fills the text fields; the menu items are still null at this point, so their
        // state is applied later.
        updateUI(animated = false)
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.view_create_or_edit_charity, menu)
        
        finishMenuItem = menu.findItem(R.id.view_create_or_edit_charity_menu_finish)
        activityIndicatorMenuItem = menu.findItem(R.id.view_create_or_edit_charity_menu_activity_indicator)
        // Gives the indicator item its own action view layout, which is shown instead of the
        // finish item while loading.
        activityIndicatorMenuItem?.setActionView(R.layout.view_toolbar_activity_indicator)
        
        // Second pass, now that both menu items exist, so their enabled and visible state matches
        // the data source.
        updateUI(animated = false)
        return super.onCreateOptionsMenu(menu)
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow takes the same path as the back button.
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.view_create_or_edit_charity_menu_finish -> delegate.onFinishButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }
    
    override fun onResume() {
        super.onResume()
        // Focuses the first editable field: the description when editing, because the name field
        // is disabled then.
        if (isEditing) binding.createOrEditCharityDescriptionTextField.requestFocusAndShowKeyboard()
        else binding.createOrEditCharityNameTextField.requestFocusAndShowKeyboard()
    }
    
    override fun updateUI(animated: Boolean) {
        binding.createOrEditCharityNameTextField.text = name
        binding.createOrEditCharityDescriptionTextField.text = description
        
        // Finish can be tapped only when the data source reports `canFinish`.
        finishMenuItem?.isEnabled = canFinish
        
        // Exactly one of the two items is visible: the activity indicator while loading, the
        // finish item otherwise.
        finishMenuItem?.isVisible = !isLoading
        activityIndicatorMenuItem?.isVisible = isLoading
    }
}
