package params;

/**
 * The parameters a ProviderController is bound with; no caller reads any yet.
 */
public class ProviderParams {
}
