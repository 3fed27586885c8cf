/* Stand-in for the client's server interface: the server holds no element of the id asked for. */
package de.vw.exam.client.rpc.api.exception;

public class NonExistentElementException extends ExamException {

    private static final long serialVersionUID = 1L;

    public NonExistentElementException(String id) {
        super("No element with id " + id);
    }
}
