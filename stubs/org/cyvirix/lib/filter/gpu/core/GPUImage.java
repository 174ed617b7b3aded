// Stand-in for the OpenGL camera renderer: OpenGL and the camera preview don't run here, so it
// only keeps the filter and gives the surface a renderer that draws nothing (a GLSurfaceView
// takes a render mode only once it has a renderer).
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
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(new GLSurfaceView.Renderer() {
            public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
            }

            public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
            }

            public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
            }
        });
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
    }
}
