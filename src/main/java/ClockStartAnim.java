/*
 * Plays a clock start sprite once, from frame 0 to frame 6, and holds the last frame.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ClockStartAnim extends Sprite {
	static int WIDTH = 126;
	static int HEIGHT = 116;
  int myInitialX, myInitialY;
  int currentFrame=0;
  
	public ClockStartAnim(int x, int y) throws Exception {
		super(Image.createImage("/klokstart176.png"), WIDTH, HEIGHT);
    this.myInitialX=x;
    this.myInitialY=y;
    defineReferencePixel(0,0);
    setRefPixelPosition(this.myInitialX,this.myInitialY);
	}
  
  public void loop() {
    if (currentFrame < 6) currentFrame++;
    setFrame(currentFrame);
  }
  
  /**
   * Only the counter is zeroed; the displayed frame changes on the next loop, which shows frame 1,
   * or on standby, which shows 0.
   */
  public void reset() {
    currentFrame=0;
  }
  
  public void standby() {
      setFrame(0);
    }
}
