package unnamed;

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;

/**
 * Adapts three static methods of AndroidDiagnosticEventRepository to an ActionCallback: invoke
 * casts its argument to DiagnosticEvent and forwards it, with the stored repository, to the method
 * chosen by kind, returning that method's result.
 */
public final class DiagnosticEventFilter implements ActionCallback {

    /*
     * 0 = AndroidDiagnosticEventRepository.d
     * 1 = AndroidDiagnosticEventRepository.c
     * lainnya = AndroidDiagnosticEventRepository.e
     */
    public final byte kind;
    public final AndroidDiagnosticEventRepository repository;

    public DiagnosticEventFilter(AndroidDiagnosticEventRepository repository, byte kind) {
        this.kind  = kind;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object arg) {
        DiagnosticEvent event = (DiagnosticEvent) arg;
        switch (this.kind) {
            case 0:  return AndroidDiagnosticEventRepository.d(this.repository, event);
            case 1:  return AndroidDiagnosticEventRepository.c(this.repository, event);
            default: return AndroidDiagnosticEventRepository.e(this.repository, event);
        }
    }
}
