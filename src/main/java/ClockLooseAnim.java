/*
 * A Sprite cut from one image into 126x116 frames, placed with its top-left corner at the given
 * position; start() rewinds the shared frame index, and each loop() or loopBack() call moves one
 * step through its own sequence and shows that frame.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ClockLooseAnim extends Sprite {

  static int WIDTH = 126;
  static int HEIGHT = 116;
  int myInitialX, myInitialY;
  int currentFrame = 0;
  boolean up = true;
  int[] animSequence   = new int[]{ 0, 1, 2, 3, 4, 5, 6, 5, 4, 5, 6, 5, 4, 5, 6, 5, 4, 5, 5, 6 };
  int[] animSequenceBack = new int[]{ 0, 1, 2, 3, 4, 5, 6, 5, 4, 5, 6, 5, 4, 5, 6, 5, 4, 5, 5, 6, 5, 4, 3, 2, 1, 0 };

  public ClockLooseAnim(int initialX, int initialY) throws Exception {
    super(Image.createImage("/klokloose176.png"), WIDTH, HEIGHT);

    myInitialX = initialX;
    myInitialY = initialY;
    defineReferencePixel(0, 0);
    setRefPixelPosition(myInitialX, myInitialY);
  }

  public void loop() {
    if (currentFrame < animSequence.length-1)
    	currentFrame++;
    setFrame(animSequence[currentFrame]);
  }
  public void loopBack() {
    // The index stops at 25, so once reached, further calls keep showing frame 0, the end of the
    // six extra steps back.
    if (currentFrame < animSequenceBack.length-1)
    	currentFrame++;
    setFrame(animSequenceBack[currentFrame]);
  }
  public void start() {
    currentFrame = 0;
    up = true;
  }
  public void standby() {
    setFrame(0);
  }
}
