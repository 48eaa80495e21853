/*
 * On execute, adds the Registration's entry to the shared RegistrationRegistry's pending set, then
 * posts a RegistrationRunnable wrapping this task through Dispatcher.
 */
package unnamed;

public final class RegisterTask extends BackgroundTask2 {
    public final Registration source;

    public RegisterTask(Registration registration) {
        this.source = registration;
    }

    @Override
    public final void execute() {
        final RegistrationRegistry instance = RegistrationRegistry.getInstance();
        final Registration source = this.source;
        final RegistrationEntry registrationEntry = (RegistrationEntry)source.holder.entry;
        // The add runs under the registry's lock and always happens before the post.
        synchronized (instance) {
            instance.pending.add(registrationEntry);
        }
        Dispatcher.post(new RegistrationRunnable(this));
    }
}
