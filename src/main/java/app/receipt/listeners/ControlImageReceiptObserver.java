/*
 * Shows a receipt's control image in ControlImageFragment each time the observed receipt changes,
 * and dismisses the dialog when the receipt status is EXPIRED. The image bytes are decoded into a
 * Bitmap and set on the fragment's binding.
 */
package app.receipt.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.Observer;

import app.ui.binding.ButtonImageBinding;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.model.receipt.CompleteReceipt;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ControlImageFragment;

public final class ControlImageReceiptObserver implements Observer {

    public final ControlImageFragment fragment;

    public ControlImageReceiptObserver(ControlImageFragment controlImageFragment) {
        fragment = controlImageFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ControlImageFragment fragment = this.fragment;
        CompleteReceipt receipt = (CompleteReceipt) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
         if (receipt.getStatus() == CustomsClearanceStatus.EXPIRED) {
              fragment.dismiss();
            }
        // A missing or zero-length image leaves whatever bitmap the view already shows.
        if (receipt.getControlImage() == null || receipt.getControlImage().length == 0) {
            return;
         }
         // decodeByteArray returns null for bytes it cannot decode, and that null is then passed
         // to setImageBitmap.
         Bitmap orderedRotation = BitmapFactory.decodeByteArray(receipt.getControlImage(), 0, receipt.getControlImage().length);
         ButtonImageBinding binding = fragment.binding;
         // The binding must still exist when a value arrives; a null binding throws here.
         Intrinsics.checkNotNull(binding);
         binding.controlImage.setImageBitmap(orderedRotation);
         return;
    }
}
