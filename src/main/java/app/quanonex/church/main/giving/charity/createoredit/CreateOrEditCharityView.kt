/*
 * Declares the page that creates or edits a charity's name and description, with PIN authorization
 * from AuthorizeWithPinView; it reads its fields and its loading and finish state from dataSource
 * and reports edits and taps to delegate.
 */
package app.quanonex.church.main.giving.charity.createoredit

import app.quanonex.church.authorizewithpin.AuthorizeWithPinView

interface CreateOrEditCharityView : AuthorizeWithPinView {

    var dataSource: DataSource

    var delegate: Delegate

    interface DataSource {

        fun canFinish(): Boolean

        fun description(): String

        fun isEditing(): Boolean

        fun isLoading(): Boolean

        fun name(): String

    }

    interface Delegate {

        fun onBackButtonClicked()

        fun onDescriptionChanged(description: String)

        fun onFinishButtonClicked()

        fun onNameChanged(name: String)

    }

}
