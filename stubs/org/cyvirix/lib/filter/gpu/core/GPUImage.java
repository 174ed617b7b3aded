// Stand-in for the OpenGL camera renderer: OpenGL and the camera preview don't run here, so it
// only keeps the filter and the surface it is given.
package org.cyvirix.lib.filter.gpu.core;

import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;

public class GPUImage {
    private GPUImageFilter filter;
    private GLSurfaceView surfaceView;

    public GPUImage(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
    }
}
