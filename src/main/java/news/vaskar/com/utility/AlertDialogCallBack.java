/*
 * Declares two no-argument callbacks, onSubmit and onCancel, for implementers to handle.
 */
package news.vaskar.com.utility;

public interface AlertDialogCallBack {
	public void onSubmit();
	public void onCancel();
}
