import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Clock extends MIDlet implements CommandListener {

	ClockCanvas myCanvas;
	ClockThread myClockThread;
	private Command exitCommand = new Command("Exit", Command.EXIT, 99);

    public Clock() {
    	// Maak een nieuwe Canvas aan waar alle beeldelementen worden afgebeeld.
        myCanvas = new ClockCanvas(Display.getDisplay(this));
        // Definieer een commando waardoor men het programma kan verlaten.
        myCanvas.addCommand(exitCommand);
        // Laat de commando's afhandelen door dit programma
        myCanvas.setCommandListener(this);
    }
    
    /**
     * This runs on the first start and again on each resume after a pause; the ClockThread is made
     * once and resumed by go().
     */
    public void startApp() throws MIDletStateChangeException {
        if (myClockThread == null) {
            myClockThread = new ClockThread(myCanvas);
            System.out.println("Thread made");
        }
        // Start de weergave van alle beeldelementen
        myCanvas.start();
        // Start met looping door alle beeldelementen
        myClockThread.go();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional)throws MIDletStateChangeException {
    }

    void setStopCommand() {
    }


    public void commandAction(Command c, Displayable s) {
    	// Check of er op de exit knop gedrukt wordt.
        if (c == exitCommand) {
            // If destroyApp throws, the exception is swallowed, notifyDestroyed is skipped and the
            // MIDlet keeps running.
            try {
                destroyApp(false);
                notifyDestroyed();
            } catch(MIDletStateChangeException ex) {
            }
        } 
    }
}
