// Stand-in for the HighLight guide library (not served by any registry): a rectangular cut-out.
package zhy.com.highlight.shape;

import android.graphics.Path;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {

    @Override
    public void addTo(Path path, RectF rectF) {
        path.addRect(rectF, Path.Direction.CW);
    }
}
