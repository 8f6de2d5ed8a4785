package app.quanonex.church.fundraiser.createoredit;

import android.view.View;

// Forwards a click to the CreateOrEditFundraiserViewImpl handler selected by caseId.
public final class CreateOrEditFundraiserClickListener implements View.OnClickListener {
    public final int caseId;
    public final CreateOrEditFundraiserViewImpl fundraiserView;

    public CreateOrEditFundraiserClickListener(CreateOrEditFundraiserViewImpl createOrEditFundraiserViewImpl, int caseId) {
        this.caseId = caseId;
        this.fundraiserView = createOrEditFundraiserViewImpl;
    }

    @Override
    public final void onClick(View view) {
        // Only caseId 0 selects a PDF; every other value chooses media, so a new handler needs its
        // own case added before default.
        switch (this.caseId) {
            case 0:
                CreateOrEditFundraiserViewImpl.onSelectPdfClick(this.fundraiserView, view);
                return;
            default:
                CreateOrEditFundraiserViewImpl.onSelectMediaClick(this.fundraiserView, view);
                return;
        }
    }
}
