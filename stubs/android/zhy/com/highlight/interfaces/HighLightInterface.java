// Stand-in for the HighLight guide library (not served by any registry): its callbacks.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    interface OnLayoutCallback {
        /**
         * Called once the anchor has been laid out, so highlights can be measured.
         */
        void onLayouted();
    }

    interface OnClickCallback {
        /**
         * Called when the overlay (outside the tip's own buttons) is tapped.
         */
        void onClick();
    }
}
