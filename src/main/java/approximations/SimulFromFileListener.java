package approximations;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for the "choose a file" radio button
 */
class SimulFromFileListener implements ItemListener {
    final SimulFrame owner;

    /**
     * Fires on both selection and deselection; the frame handles each state.
     */
    public void itemStateChanged(ItemEvent e) {
	owner.simulFromFile_itemStateChanged(e);
    }

    SimulFromFileListener(SimulFrame owner) {
	this.owner = owner;
    }
}
