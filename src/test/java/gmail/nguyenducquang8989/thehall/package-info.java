/** Frames are drawn by Robolectric's native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package gmail.nguyenducquang8989.thehall;

import org.robolectric.annotation.GraphicsMode;
