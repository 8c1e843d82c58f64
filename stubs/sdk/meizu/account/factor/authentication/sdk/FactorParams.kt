// Stand-in for the account SDK's request parameters: the token and mode of the running verification, set by its screen.
package sdk.meizu.account.factor.authentication.sdk

/** The server checks the result again (FactorAuthenticationUtil.getStrictValidateMode). */
const val MODE_STRICT = "strict"

var paramToken: String = ""

var paramMode: String = ""
