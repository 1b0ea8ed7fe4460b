/*
 * Sets up an external OES texture and picks the projection mesh for incoming frames.
 * createSurfaceTexture makes the texture and wraps it in a SurfaceTexture whose frame callbacks go
 * to FrameListener2. onConfigChanged compares the new projection bytes and rotation with the
 * earlier ones, and only when either differs does it parse meshes with BoxReader and
 * ProjectionDecoder. When that gives no usable one-mesh or two-mesh result, it generates a sphere
 * instead. The chosen ProjectionData goes to sphereBuffer; pose updates go to the projection
 * holder, and resetState clears both of these states.
 */
package render.scene;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import app.actions.TextureRenderer;
import app.playback.BoxReader;
import app.playback.ComposeState;
import app.playback.GlException;
import app.playback.GlUtil;
import media.SampleData;
import motion.MeshHolder;
import projection.ProjectionDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SceneRenderer implements TextureRenderer, RenderLifecycle {
    /**
     * Projection bytes from the last onConfigChanged call, null until the first one; they are
     * compared with Arrays.equals, so only a change in content triggers a rebuild.
     */
    public byte[] configData;
    /**
     * Starts at -1, set in the constructor; after each config change it holds the rotation that is
     * passed to ProjectionData as stereoMode.
     */
    public int currentRotation;
    /**
     * Used when a sample reports rotation -1; it is volatile, so a value written on another thread
     * is seen when onConfigChanged reads it.
     */
    public volatile int pendingRotation;
    public SurfaceTexture surfaceTexture;
    public int textureId;
    public final AtomicBoolean frameReady = new AtomicBoolean(false);
    /**
     * Starts true and is set back to true by resetState.
     */
    public final AtomicBoolean renderRequested = new AtomicBoolean(true);
    public final HashTable frameSync = new HashTable();
    public final MeshHolder projection = new MeshHolder(2);
    public final ComposeState sphereMesh = new ComposeState(0, (byte) 0);
    public final ComposeState sphereBuffer = new ComposeState(0, (byte) 0);
    public final float[] modelMatrix = new float[16];
    public final float[] textureMatrix = new float[16];

    public SceneRenderer() {
        this.currentRotation = -1;
    }

    /**
     * Each GL call is followed by GlUtil.checkError, and any GlException is logged rather than
     * thrown, so a SurfaceTexture is returned in every case.
     */
    public SurfaceTexture createSurfaceTexture() {
        try {
            GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
            GlUtil.checkError();
            this.frameSync.clear();
            GlUtil.checkError();
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GlUtil.checkError();
            int texture = textures[0];
            // Binds the new texture name to GL_TEXTURE_EXTERNAL_OES, the target that a
            // SurfaceTexture's consumer texture must use.
            GlUtil.bindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
            this.textureId = texture;
        } catch (GlException e) {
            GlUtil.logError("SceneRenderer", "Failed to initialize the renderer", e);
        }
        // If setup failed before textureId was set, this uses the value left from before, which is
        // 0 on the first call.
        SurfaceTexture texture = new SurfaceTexture(this.textureId);
        this.surfaceTexture = texture;
        texture.setOnFrameAvailableListener(new FrameListener2(this));
        return this.surfaceTexture;
    }

    /**
     * Passes the frame timestamp and pose to the ComposeState held by projection; the meshes stay
     * as they are.
     */
    @Override
    public void updateMatrix(long timestampUs, float[] currentPose) {
        ((ComposeState) this.projection.values).update(timestampUs, currentPose);
    }

    @Override
    public void onConfigChanged(long startTimeUs, long durationUs, SampleData item, MediaFormat format) {
        // sphereMesh receives durationUs and startTimeUs on every call, even when the mesh is not
        // rebuilt.
        this.sphereMesh.update(durationUs, startTimeUs);
        byte[] configData = item.configData;
        int newRotation = item.rotation;
        byte[] oldConfig = this.configData;
        int oldRotation = this.currentRotation;
        this.configData = configData;
        // A sample rotation of -1 means none was given, so pendingRotation is used in its place.
        if (newRotation == -1) {
            newRotation = this.pendingRotation;
        }
        this.currentRotation = newRotation;
        // Rebuilds only on a change: the same bytes with the same rotation are skipped, while new
        // bytes or a new rotation are parsed again.
        if (oldRotation != newRotation || !Arrays.equals(oldConfig, this.configData)) {
            byte[] data = this.configData;
            ProjectionData validData = null;
            if (data != null) {
                int stereoMode = this.currentRotation;
                BoxReader reader = new BoxReader(data);
                ArrayList meshes;
                parse: {
                    try {
                        // Peeks at the int at offset 4, the outer box type, then rewinds to 0 so
                        // that either branch reads from the start.
                        reader.skipBytes(4);
                        int type = reader.readInt();
                        reader.setPosition(0);
                        if (type != 1886547818) {
                            meshes = ProjectionDecoder.parseBoxes(reader);
                        } else {
                            // walk the child boxes until a mesh box is found
                            reader.skipBytes(8);
                            // After the 8-byte outer header, position and limit bound the child
                            // boxes; each child begins with its size and then its type.
                            int position = reader.position;
                            int limit = reader.limit;
                            int next;
                            for (; position < limit; position = next) {
                                // The size counts the header, so next is the child's end; for
                                // example a child at 8 with size 20 ends at 28.
                                next = reader.readInt() + position;
                                // A size of zero or less, or one that runs past limit, ends the
                                // walk without a mesh.
                                if (next <= position || next > limit) {
                                    break;
                                }
                                int childType = reader.readInt();
                                // Only children of the two accepted types are parsed; the reader
                                // then sits just after their 8-byte header.
                                if (childType == 2037673328 || childType == 1836279920) {
                                    // Capping the limit at the child's end stops parseBoxes from
                                    // reading into the boxes that follow.
                                    reader.setLimit(next);
                                    meshes = ProjectionDecoder.parseBoxes(reader);
                                    break parse;
                                }
                                reader.setPosition(next);
                            }
                            meshes = null;
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // A read past the buffer counts as no meshes, so malformed data ends in
                        // the sphere fallback.
                        meshes = null;
                    }
                }
                if (meshes != null) {
                    int size = meshes.size();
                    // One mesh serves both eyes, so isMono is true; two meshes are left and right
                    // in that order; any other count leaves validData null.
                    if (size != 1) {
                        if (size == 2) {
                            validData = new ProjectionData((ServiceHealth) meshes.get(0), (ServiceHealth) meshes.get(1), stereoMode);
                        }
                    } else {
                        ServiceHealth mesh;
                        validData = new ProjectionData(mesh = (ServiceHealth) meshes.get(0), mesh, stereoMode);
                    }
                }
            }
            // Falls back when there are no bytes, no meshes, or when HashTable.isSupported rejects
            // the result.
            if (validData == null || !HashTable.isSupported(validData)) {
                // fall back to a generated sphere
                int stereoMode = this.currentRotation;
                float verticalFov = (float) Math.toRadians(180.0f);
                float horizontalFov = (float) Math.toRadians(360.0f);
                // Both steps are 5 degrees: pi/36 per row across 180 degrees and 2*pi/72 per
                // column across 360.
                float rowStep = verticalFov / 36;
                float columnStep = horizontalFov / 72;
                // Each of the 36 rows emits 73 columns times 2 vertices plus 2 repeated edge
                // vertices, 148 in all, giving 5328 vertices: 15984 xyz floats and 10656 uv
                // floats.
                float[] vertices = new float[15984];
                float[] uvs = new float[10656];
                int vertexIndex = 0;
                int uvIndex = 0;
                int nextRow;
                for (int row = 0; row < 36; row = nextRow) {
                    float halfFov = verticalFov / 2.0f;
                    float rowStart = row * rowStep - halfFov;
                    nextRow = row + 1;
                    float rowEnd = nextRow * rowStep - halfFov;
                    // Runs 73 columns rather than 72, so column 72 reaches longitude 2*pi and u =
                    // 1 and closes the seam with vertices of its own.
                    for (int column = 0; column < 73; column++) {
                        for (int side = 0; side < 2; side++) {
                            // Side 0 takes the row's lower latitude and side 1 its upper one, so
                            // each column adds a pair of vertices spanning the row.
                            float latitude = side == 0 ? rowStart : rowEnd;
                            float longitude = column * columnStep;
                            double radius = 50.0f;
                            // Adding pi and subtracting half of 2*pi cancel out, so angle equals
                            // longitude.
                            double angle = longitude + 3.1415927f - horizontalFov / 2.0f;
                            double sinRadius = Math.sin(angle) * radius;
                            double lat = latitude;
                            // Places the point on a sphere of radius 50; for example row 0, side
                            // 0, column 0 has latitude -pi/2 and angle 0, which gives about (0,
                            // -50, 0).
                            vertices[vertexIndex] = -(float) (Math.cos(lat) * sinRadius);
                            vertices[vertexIndex + 1] = (float) (Math.sin(lat) * radius);
                            int nextVertex = vertexIndex + 3;
                            double cosRadius = Math.cos(angle) * radius;
                            vertices[vertexIndex + 2] = (float) (Math.cos(lat) * cosRadius);
                            uvs[uvIndex] = longitude / horizontalFov;
                            int nextUv = uvIndex + 2;
                            // v runs from 0 to 1 across latitude, for example row 17, side 1 gives
                            // 18/36 = 0.5; u is longitude over 2*pi.
                            uvs[uvIndex + 1] = (row + side) * rowStep / verticalFov;
                            if (column == 0 && side == 0 || column == 72 && side == 1) {
                                // repeat the edge vertex so neighbouring strips join
                                System.arraycopy(vertices, vertexIndex, vertices, nextVertex, 3);
                                // Moves on two slots, so the copy sits just after the original.
                                vertexIndex += 6;
                                System.arraycopy(uvs, uvIndex, uvs, nextUv, 2);
                                uvIndex += 4;
                            } else {
                                vertexIndex = nextVertex;
                                uvIndex = nextUv;
                            }
                        }
                    }
                }
                ComposeState sphere = new ComposeState(0, 1, vertices, uvs);
                ServiceHealth mesh;
                // Both eyes share the generated sphere, so isMono is true.
                validData = new ProjectionData(mesh = new ServiceHealth(sphere), mesh, stereoMode);
            }
            // Reached only when the bytes or the rotation changed, so sphereBuffer gets new data,
            // tagged with durationUs, only at those times.
            this.sphereBuffer.update(durationUs, validData);
        }
    }

    /**
     * Resets sphereMesh and projection's ComposeState, marks projection not ready and sets
     * renderRequested; the texture, configData and currentRotation keep their values.
     */
    @Override
    public void resetState() {
        this.sphereMesh.reset();
        MeshHolder projection = this.projection;
        ((ComposeState) projection.values).reset();
        projection.ready = false;
        this.renderRequested.set(true);
    }
}
