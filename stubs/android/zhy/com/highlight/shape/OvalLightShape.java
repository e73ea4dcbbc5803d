// Stand-in for the HighLight guide library (not served by any registry): an oval cut-out around
// the view.
package zhy.com.highlight.shape;

import android.graphics.Path;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class OvalLightShape implements HighLight.LightShape {

    @Override
    public void addTo(Path path, RectF rectF) {
        // The oval through the rect's corners, so the whole view stays lit.
        float dx = rectF.width() * 0.2071f;
        float dy = rectF.height() * 0.2071f;
        path.addOval(new RectF(rectF.left - dx, rectF.top - dy, rectF.right + dx, rectF.bottom + dy),
                Path.Direction.CW);
    }
}
