/*
 * Plays a fireworks sprite once through frames 0 to 4 and holds the last frame.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class VuurwerkAnim extends Sprite {
	static int WIDTH = 158;
	static int HEIGHT = 84;
  int myInitialX, myInitialY;
  int currentFrame=0;
  boolean up=true;
  
	public VuurwerkAnim(int x, int y) throws Exception {
		super(Image.createImage("/vuurwerk176.png"), WIDTH, HEIGHT);
    this.myInitialX=x;
    this.myInitialY=y;
    defineReferencePixel(0,0);
    setRefPixelPosition(this.myInitialX,this.myInitialY);
	}
  
  /**
   * Once up is false after frame 4, each call only re-sets frame 4, giving frames 1,2,3,4,4,4.
   */
  public void loop() {
    if (up) {
      if (currentFrame < 4) {
        currentFrame++;
        if (currentFrame==4) up=false;
      }
    }
    setFrame(currentFrame);
  }
  
  /**
   * The rewound frame is shown at once, so the reset is visible before the next loop.
   */
  public void start() {
    currentFrame=0;
    setFrame(currentFrame);
    up=true;
  }
  
  public void standby() { // go standby
      setFrame(0);
    }
}
