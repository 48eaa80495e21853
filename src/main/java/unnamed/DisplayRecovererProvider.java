/*
 * Holds five repository and service dependencies and builds a DisplayRecoverer for each show
 * request. It does this by handing the dependencies, together with the opportunity id, ad object,
 * show options and display scope, to DisplayRecovererKt.a. The provider keeps no per-call state
 * and its fields are final, so one instance can serve any number of create calls.
 */
package unnamed;

import com.unity3d.ads.adplayer.AndroidShowOptions;
import com.unity3d.ads.adplayer.DisplayRecoverer;
import com.unity3d.ads.adplayer.DisplayRecovererFactory;
import com.unity3d.ads.adplayer.DisplayRecovererKt;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.repository.FocusRepository;
import com.unity3d.ads.core.data.repository.OrientationRepository;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;
import com.unity3d.services.core.properties.ApplicationContextProvider;

public final class DisplayRecovererProvider implements DisplayRecovererFactory {

    public final SessionRepository sessionRepository;
    public final ApplicationContextProvider contextProvider;
    public final FocusRepository focusRepository;
    public final SendDiagnosticEvent sendDiagnosticEvent;
    public final OrientationRepository orientationRepository;

    /**
     * The parameter order differs from the field order: the focus repository comes second and the
     * context provider fourth. Callers must follow this signature, not the field layout.
     */
    public DisplayRecovererProvider(
            SessionRepository sessionRepository,
            FocusRepository focusRepository,
            SendDiagnosticEvent sendDiagnosticEvent,
            ApplicationContextProvider contextProvider,
            OrientationRepository orientationRepository
    ) {
        this.sessionRepository = sessionRepository;
        this.contextProvider = contextProvider;
        this.focusRepository = focusRepository;
        this.sendDiagnosticEvent = sendDiagnosticEvent;
        this.orientationRepository = orientationRepository;
    }

    @Override
    public DisplayRecoverer create(
            String opportunityId,
            AdObject adObject,
            AndroidShowOptions showOptions,
            DisplayScope displayScope
    ) {
        SendDiagnosticEvent sendDiagnosticEvent = this.sendDiagnosticEvent;
        OrientationRepository orientationRepository = this.orientationRepository;
        // Dependencies are passed in field order, followed by the per-request values. Reordering
        // them would hand values to the wrong parameters of DisplayRecovererKt.a.
        return DisplayRecovererKt.a(
                this.sessionRepository,
                this.contextProvider,
                this.focusRepository,
                sendDiagnosticEvent,
                orientationRepository,
                opportunityId,
                adObject,
                showOptions,
                displayScope
        );
    }
}
