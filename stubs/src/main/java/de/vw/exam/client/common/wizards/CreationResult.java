/* Stand-in for the host client's answer of a creation: the new element's id. */
package de.vw.exam.client.common.wizards;

public class CreationResult {

    private final String id;

    public CreationResult(String id) {
        this.id = id;
    }
}
