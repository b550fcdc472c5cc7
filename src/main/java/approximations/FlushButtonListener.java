package approximations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the "flush" button, which clears output zone 
 */
class FlushButtonListener implements ActionListener {
    final SimulFrame owner;

    /**
     * Forwards the click to the owning frame, which holds the four output areas.
     */
    public void actionPerformed(ActionEvent e) {
	owner.flushButton_actionPerformed(e);
    }

    FlushButtonListener(SimulFrame owner) {
	this.owner = owner;
    }
}
