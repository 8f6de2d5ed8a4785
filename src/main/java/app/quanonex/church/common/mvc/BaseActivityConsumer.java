/*
 * Activity result callback that routes permission-request results to the BaseActivity handler
 * picked by type, casting the generic result to what that handler takes.
 */
package app.quanonex.church.common.mvc;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class BaseActivityConsumer<O> implements ActivityResultCallback<O>
{
	public final int type;
	public final BaseActivity target;

	public BaseActivityConsumer(BaseActivity baseActivity, int n)
	{
		this.type = n;
		this.target = baseActivity;
	}

	@Override
	public final void onActivityResult(O obj)
	{
		switch(this.type)
		{
			case 0:
				BaseActivity.onCameraPermissionResult(this.target, (Boolean)obj);
				return;
			case 1:
				BaseActivity.onReadExternalStoragePermissionResult(this.target, (Boolean)obj);
				return;
			case 2:
				// Only type 2 expects a Map, the shape a multiple-permission request returns; the
				// other types expect a single Boolean.
				BaseActivity.onReadMediaPermissionResult(this.target, (Map)obj);
				return;
			case 3:
				BaseActivity.onWriteExternalStoragePermissionResult(this.target, (Boolean)obj);
				return;
			default:
				BaseActivity.onPostNotificationsPermissionResult(this.target, (Boolean)obj);
		}
	}
}
