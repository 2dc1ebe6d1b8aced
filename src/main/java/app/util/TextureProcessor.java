package app.util;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.widget.ImageView;

import com.bytedance.labcv.effectsdk.BytedEffectConstants;

import lib.graphics.gl.render.texture.TextureHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL helpers of the preview (GL thread only): turns OES or rotated textures into upright 2D ones,
 * hands out the effect output texture, and draws a texture onto the surface with a scale type.
 */
public class TextureProcessor {
    private static final String VERTEX = "attribute vec4 aPos;attribute vec2 aTex;uniform mat4 uMvp;varying vec2 vTex;"
            + "void main(){gl_Position=uMvp*aPos;vTex=aTex;}";
    private static final String FRAG_2D = "precision mediump float;varying vec2 vTex;uniform sampler2D uTex;"
            + "void main(){gl_FragColor=texture2D(uTex,vTex);}";
    private static final String FRAG_OES = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;varying vec2 vTex;uniform samplerExternalOES uTex;"
            + "void main(){gl_FragColor=texture2D(uTex,vTex);}";
    private static final float[] QUAD = {-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f};
    /** SurfaceTexture images have their first row at the top: OES textures are sampled flipped. */
    private static final float[] QUAD_OES = {-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    private final FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer().put(QUAD);
    private final FloatBuffer quadOes = ByteBuffer.allocateDirect(QUAD_OES.length * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer().put(QUAD_OES);
    private int program2d;
    private int programOes;
    private int frameBuffer;
    private final TextureHelper[] textures = {new TextureHelper(), new TextureHelper()};

    /** Drawing options: rotation, flips and (for the surface) how the frame is fitted. */
    public static class Options {
        private int rotation;
        private boolean flipHorizontal;
        private boolean flipVertical;
        private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        private int frameWidth;
        private int frameHeight;
        private int viewWidth;
        private int viewHeight;

        public Options configure(ImageView.ScaleType scaleType, int rotation, int frameWidth, int frameHeight,
                                 int viewWidth, int viewHeight) {
            this.scaleType = scaleType;
            this.rotation = rotation;
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;
            return this;
        }

        public Options setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Options setFlip(boolean horizontal, boolean vertical) {
            flipHorizontal = horizontal;
            flipVertical = vertical;
            return this;
        }

        /** The vertex matrix for these options. */
        public float[] build() {
            float sx = 1f;
            float sy = 1f;
            if (scaleType != ImageView.ScaleType.FIT_XY && frameWidth > 0 && frameHeight > 0
                    && viewWidth > 0 && viewHeight > 0) {
                float fx = (float) viewWidth / frameWidth;
                float fy = (float) viewHeight / frameHeight;
                float scale = scaleType == ImageView.ScaleType.CENTER_CROP ? Math.max(fx, fy) : Math.min(fx, fy);
                sx = frameWidth * scale / viewWidth;
                sy = frameHeight * scale / viewHeight;
            }
            float[] m = new float[16];
            Matrix.setIdentityM(m, 0);
            Matrix.scaleM(m, 0, flipHorizontal ? -sx : sx, flipVertical ? -sy : sy, 1f);
            Matrix.rotateM(m, 0, -rotation, 0f, 0f, 1f);
            return m;
        }
    }

    /** The effect output texture for a frame of width x height (reused while the size stays). */
    public int createTexture(int width, int height) {
        return texture(1, width, height);
    }

    /** Draws texture (format in) into an upright 2D texture and returns it. */
    public int convert(int texture, BytedEffectConstants.TextureFormat in, BytedEffectConstants.TextureFormat out,
                       int width, int height, Options options) {
        boolean swap = options.rotation % 180 == 90;
        int outWidth = swap ? height : width;
        int outHeight = swap ? width : height;
        int target = texture(0, outWidth, outHeight);
        if (frameBuffer == 0) {
            int[] fb = new int[1];
            GLES20.glGenFramebuffers(1, fb, 0);
            frameBuffer = fb[0];
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, target, 0);
        GLES20.glViewport(0, 0, outWidth, outHeight);
        draw(texture, in, options.build());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return target;
    }

    /** Draws texture onto the current surface of viewWidth x viewHeight. */
    public void render(int texture, BytedEffectConstants.TextureFormat format, int viewWidth, int viewHeight, float[] mvp) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        draw(texture, format, mvp);
    }

    public void release() {
        for (TextureHelper texture : textures) {
            texture.release();
        }
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            frameBuffer = 0;
        }
        if (program2d != 0) {
            GLES20.glDeleteProgram(program2d);
            program2d = 0;
        }
        if (programOes != 0) {
            GLES20.glDeleteProgram(programOes);
            programOes = 0;
        }
    }

    private int texture(int slot, int width, int height) {
        return textures[slot].getOutputTexture(width, height);
    }

    private void draw(int texture, BytedEffectConstants.TextureFormat format, float[] mvp) {
        boolean oes = format == BytedEffectConstants.TextureFormat.Texture_Oes;
        if (oes && programOes == 0) {
            programOes = program(FRAG_OES);
        } else if (!oes && program2d == 0) {
            program2d = program(FRAG_2D);
        }
        int program = oes ? programOes : program2d;
        GLES20.glUseProgram(program);
        int pos = GLES20.glGetAttribLocation(program, "aPos");
        int tex = GLES20.glGetAttribLocation(program, "aTex");
        FloatBuffer vertices = oes ? quadOes : quad;
        vertices.position(0);
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(pos);
        vertices.position(2);
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, vertices);
        GLES20.glEnableVertexAttribArray(tex);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(oes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTex"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(pos);
        GLES20.glDisableVertexAttribArray(tex);
    }

    private static int program(String fragment) {
        int vs = shader(GLES20.GL_VERTEX_SHADER, VERTEX);
        int fs = shader(GLES20.GL_FRAGMENT_SHADER, fragment);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        return program;
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] ok = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, ok, 0);
        if (ok[0] == 0) {
            EffectLogger.logError("shader: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
